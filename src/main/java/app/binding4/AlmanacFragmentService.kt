/*
 * Registers this class as a service for the Typed interface and supplies one tab's data: a fixed
 * type code, a decoded name, two drawable icons and a decoded router path. The TabItem overrides
 * only forward to the plain getters, so changing a getter also changes what the tab shows.
 * getFragment builds the tab's page from the router path.
 */
package app.binding4

import androidx.fragment.app.Fragment
import app.core.AppFactory
import app.databinding.typing.Typed
import app.databinding.state.createFragment
import app.ui.tabs.dispatch.item.TabItem
import app.util.codec.text.impl.TextDecoder
import com.didi.drouter.annotation.Service
import com.guard.string.core.StringDecoder
import com.lql.wlqx.R
import com.mckj.annotations.IAARouter

@IAARouter
@Service(function = [Typed::class])
class AlmanacFragmentService : TabItem(0), Typed {
    companion object {
        @JvmField
        val PATH: String = StringDecoder.decode(byteArrayOf(), 120)
    }

    override fun getType(): Int = 70001

    fun getDefaultName(): String = StringDecoder.decode(byteArrayOf(), 75)

    fun getSubtitle(): String = ""

    fun getDefaultIconRes(): Int = R.drawable.gy8

    fun getFallbackIconRes(): Int = R.drawable.utm

    fun getRouterPath(): String = TextDecoder.decode(byteArrayOf(), 109)

    override fun getTabsMainId(): Int = 0

    override fun getFragment(): Fragment {
        // createFragment may return null, so a blank Fragment is used instead and callers always
        // receive a non-null page.
        return createFragment(AppFactory.getContext(),getRouterPath()) ?: Fragment()
    }

    override fun getTabsType(): Int {
        return getType()
    }

    override fun getTabsName(): String {
        return getDefaultName()
    }

    override fun getTabsIcon(): Int {
        return getDefaultIconRes()
    }

    override fun getTabsFallbackIcon(): Int {
        return getFallbackIconRes()
    }
}
