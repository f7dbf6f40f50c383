/*
 * Describes one tab and registers it as a Typed service through the DRouter @Service annotation.
 * The tab host reads its type, icons, title and badge count from these getters. createFragment
 * builds the page from the app context and a decoded string, and falls back to an empty Fragment
 * when that returns null.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import app.core.AppFactory
import app.databinding.state.createFragment
import app.databinding.typing.Typed
import app.ui.tabs.dispatch.item.TabItem
import app.util.text.encoded.codec.TextDecoder
import com.text.codec.runtime.StringDecoder
import com.didi.drouter.annotation.Service
import com.lql.wlqx.R
import com.mckj.annotations.IAARouter

@Service(
    function = [Typed::class]
)
@IAARouter
class HomeTabService : TabItem(0), Typed {

    companion object {
        // 类加载时调用一次解码器，结果不使用
        init {
            TextDecoder.decode(byteArrayOf(), 237)
        }
    }

    override fun getType(): Int {
        return 10086
    }

    override fun getIconRes(): Int {
        return R.drawable.orw
    }

    override fun getSelectedIconRes(): Int {
        return R.drawable.xws
    }

    override fun getTitle(): String {
       return TextDecoder.decode(byteArrayOf(), 56)
    }

    override fun createFragment(): Fragment {
        return createFragment(
            AppFactory.getContext(),StringDecoder.decode(byteArrayOf(), 52)
        ) ?: Fragment()
    }

    override fun getBadgeCount(): Int {
        return 0
    }

    /**
     * getTypeId reuses getType, so both report 10086.
     */
    override fun getTypeId(): Int = getType()
}
