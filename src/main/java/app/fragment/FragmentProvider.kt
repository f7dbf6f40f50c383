/*
 * Tab entry, registered as a Typed service, that supplies a tab's icons, title and fragment.
 * createFragment resolves a fixed route path through the imported helper using the application
 * context.
 */
package app.fragment

import android.app.Application
import androidx.fragment.app.Fragment
import app.core.AppFactory
import app.databinding.state.createFragment
import app.databinding.typing.Typed
import app.strings.codec.TextDecoder
import app.ui.tabs.dispatch.item.TabItem
import com.didi.drouter.annotation.Service
import com.lql.wlqx.R
import com.mckj.annotations.IAARouter
import com.obfuscation.strings.codec.StringDecoder

@Service(function = [Typed::class])
@IAARouter
class FragmentProvider : TabItem(0), Typed {
    override fun getType(): Int = 12025
    /**
     * category mirrors the value from getType, so it is 12025.
     */
    val category: Int
        get() = type
    val position: Int
        get() = 0
    override fun getIconRes(): Int = R.drawable.qn6
    override fun getSelectedIconRes(): Int = R.drawable.bkt
    val label: String
        get() = StringDecoder.decode(byteArrayOf(), 223)
    val subtitle: String
        get() = ""
    val icon: Int
        get() = iconRes
    val selectedIcon: Int
        get() = selectedIconRes
    override fun getTitle(): String = label
    val routePath: String
        get() = TextDecoder.decode(byteArrayOf(), 228)
    /**
     * Falls back to an empty Fragment when the route yields null, so callers always get a non-null
     * fragment.
     */
    override fun createFragment(): Fragment {
        val context: Application = AppFactory.getContext()
        val fragment: Fragment? = createFragment(context, routePath)
        return fragment ?: Fragment()
    }

    companion object {
        @JvmField
        val ROUTE_KEY: String = TextDecoder.decode(byteArrayOf(), 94)
    }
}
