/*
 * Defines a tab registered as a Typed router service. Its type is 20002, its label comes from
 * StringCipher, its icons come from two drawable resources, and its fragment is built from a
 * decoded route URL. The overridden tab getters delegate to the local getters, so changing
 * getType, getLabel or the icon methods changes what callers of the base tab API receive.
 */
package app.databinding.main

import androidx.fragment.app.Fragment
import app.databinding.state.createFragment
import app.databinding.typing.Typed
import app.core.AppFactory
import app.ui.tabs.dispatch.item.TabItem as BaseTabItem
import app.security.strings.cipher.StringCipher
import com.didi.drouter.annotation.Service
import com.lql.wlqx.R
import com.mckj.annotations.IAARouter
import com.obfuscator.runtime.strings.StringDecoder

@IAARouter
@Service(function = [Typed::class])
class TabItem : BaseTabItem(0), Typed {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 216)
    }

    override fun getTabType(): Int {
        // getType returns 20002, so this is the type number callers of the base tab API see for
        // this tab.
        return getType()
    }

    override fun getIconResId(): Int {
        return getNormalIconRes()
    }

    fun getRouteUrl(): String {
        return StringDecoder.decode(byteArrayOf(), 117)
    }

    override fun getTitle(): String {
        return getLabel()
    }

    // Falls back to an empty fragment when the route cannot be resolved.
    override fun createFragment(): Fragment {
        return createFragment(AppFactory.getContext(), getRouteUrl()) ?: Fragment()
    }

    override fun getSelectedIconResId(): Int {
        return getSelectedIconRes()
    }

    override fun getType(): Int = 20002

    fun getTag(): String {
        // Empty string, kept apart from the companion TAG value.
        return ""
    }

    fun getLabel(): String {
        return StringCipher.decode(byteArrayOf(), 171)
    }

    fun getNormalIconRes(): Int {
        return R.drawable.ic_tab_normal
    }

    override fun getSelectedIconRes(): Int {
        return R.drawable.ic_tab_selected
    }

    override fun getPriority(): Int {
        return 0
    }
}
