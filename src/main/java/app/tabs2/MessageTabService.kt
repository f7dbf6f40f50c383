/*
 * Describes a second tab, registered as a Typed service like the home tab, but with type 10088 and
 * a title read from string resources instead of from decoded bytes.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import app.core.AppFactory
import app.sdk.core.util.DebugFlags
import app.databinding.state.createFragment
import app.databinding.typing.Typed
import app.ui.tabs.dispatch.item.TabItem
import com.text.codec.runtime.StringDecoder
import com.didi.drouter.annotation.Service
import com.lql.wlqx.R
import com.mckj.annotations.IAARouter

@Service(
    function = [Typed::class]
)
@IAARouter
class MessageTabService : TabItem(0), Typed {

    companion object {
        // 类加载时调用一次解码器，结果不使用
        init {
            StringDecoder.decode(byteArrayOf(), 181)
        }
    }

    override fun getType(): Int {
        return 10088
    }

    override fun getIconRes(): Int {
        return R.drawable.o6k
    }

    override fun getSelectedIconRes(): Int {
        return R.drawable.dkz
    }

    override fun getTitle(): String {
        // The resource is resolved through the application object held by DebugFlags, not through
        // a fragment or activity context.
        return DebugFlags.application.resources.getString(R.string.dpd)

    }
    override fun createFragment(): Fragment {
        // A null result falls back to an empty Fragment, so the tab always has a page.
        return createFragment(
            AppFactory.getContext(),StringDecoder.decode(byteArrayOf(), 184)
        ) ?: Fragment()
    }
    override fun getTypeId(): Int = getType()
}
