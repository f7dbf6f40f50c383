/*
 * Describes one navigation tab and builds its page. The getTab* accessors forward to getType,
 * getIconResId, getLabel and getSelectedIconResId, so each value is defined in one place.
 * getContentFragment creates the page for getRouteKey using the application context. The
 * annotations register the class as a Typed service.
 */
package app.module.tab

import androidx.fragment.app.Fragment
import com.strings.codec.runtime.StringDecoder
import com.didi.drouter.annotation.Service
import com.lql.wlqx.R
import com.mckj.annotations.IAARouter
import app.core.AppFactory
import app.databinding.state.createFragment
import app.databinding.typing.Typed
import app.ui.tabs.dispatch.item.TabItem

@Service(function = [Typed::class])
@IAARouter
class TabProvider : TabItem(0), Typed {
    companion object {
        /**
         * JvmField exposes tag to Java as a plain static field instead of through a companion
         * getter.
         */
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), 22)
    }

    override fun getTabType(): Int {
        return getType()
    }

    override fun getTabIcon(): Int {
        return getIconResId()
    }

    override fun getTabName(): String {
        return getLabel()
    }

    override fun getTabSelectedIcon(): Int {
        return getSelectedIconResId()
    }

    override fun getType(): Int {
        // getTabType reports this same value, because it delegates here.
        return 12004
    }

    fun getRouteKey(): String {
        return StringDecoder.decode(byteArrayOf(), 27)
    }

    override fun getIconResId(): Int {
        return R.drawable.ik_;
    }

    override fun getSelectedIconResId(): Int {
        return R.drawable.adz;
    }

    fun getLabel(): String {
        return StringDecoder.decode(byteArrayOf(), 67);
    }

    fun getDefaultTitle(): String {
        return ""
    }

    override fun getContentFragment(): Fragment {
        val context = AppFactory.getContext()
        // The result can be null when nothing is created for the route key.
        val fragment = createFragment(context, this.getRouteKey())
        // Fall back to an empty fragment when nothing is registered for the route
        return fragment ?: Fragment()
    }

    fun getDefaultTitleRes(): Int {
        return 0;
    }
}
