/*
 * Builds and drives a tab bar from up to four remotely configured tab entries read from
 * ConfigStore's snapshot, with each TabItem carrying its validity and its loaded fragment.
 * ensureFragments fills in fragments before filterTabs keeps only valid tabs that hold one. Tabs
 * are addressed by type: getTabAt finds a type's position in the TabItem list and reads the
 * TabLayout tab at that same position, so both must share one order. State changes are logged and
 * sent as in-process local broadcasts.
 */
package app.tabs

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.ui.BaseActivity2
import app.binding.timer.AppSdk
import app.analytics.event.ConfigStore
import app.ad.config.AdTabConfig
import app.fragment.resolve.FragmentResolver
import app.fragment.resolve.FragmentRouter
import app.cache2.Logger2
import app.ui.tabs.dispatch.item.TabItem
import app.ui.component.TabItemView
import app.util.decode.text.strings.TextDecoder
import app.util.text.helper.MiscHelper
import com.protect.strings.core.StringDecoder
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.core.Observable

object TabController {

    @JvmField
    val actionName: String = StringDecoder.decode(byteArrayOf(), 71)

    // 查找指定 type 的 tab
    private fun findByType(tabs: List<TabItem>, type: Int): TabItem? =
        tabs.firstOrNull { it.type == type }

    /**
     * Returns the first match's position, or -1 when no tab has the type; getTabAt relies on that
     * -1.
     */
    private fun indexOfType(tabs: List<TabItem>, type: Int): Int =
        tabs.indexOfFirst { it.type == type }

    // 从 ConfigCenter 获取配置的 4 个 tab（fixed order: 0,1,2,3）
    fun getTabs(): List<AdTabConfig.TabEntry?> =
        arrayListOf(
            ConfigStore.configSnapshot?.cConfig?.tab1,
            ConfigStore.configSnapshot?.cConfig?.tab2,
            ConfigStore.configSnapshot?.cConfig?.tab3,
            ConfigStore.configSnapshot?.cConfig?.tab4
        )

    // 根据类型查找 tab 配置
    fun findTab(type: String): AdTabConfig.TabEntry? = findInList(getTabs(), type)

    // 在列表中查找
    fun findInList(tabs: List<AdTabConfig.TabEntry?>, type: String): AdTabConfig.TabEntry? =
        tabs.find { it?.type == type }

    // 过滤可展示的 tab（配置有效且 fragment 已加载）
    fun filterTabs(tabItems: List<TabItem>): MutableList<TabItem> =
        tabItems.filter { it.isConfigValid && it.loadedFragment != null }.toMutableList()

    // 确保所有 tab 的 fragment 已加载（阻塞加载）
    fun ensureFragments(tabItems: List<TabItem>) {
        Logger2.debug(StringDecoder.decode(byteArrayOf(), 229), StringDecoder.decode(byteArrayOf(), 97))
        // Each missing fragment is fetched on the calling thread, which blockingFirst holds until
        // the creator's first emission.
        tabItems.forEach { tab ->
            if (!tab.isConfigValid) {
                Logger2.debug(
                    TextDecoder.decode(byteArrayOf(), 200),
                    StringDecoder.decode(byteArrayOf(), 70) + tab.title + TextDecoder.decode(byteArrayOf(), 31)
                )
                // Invalid tabs get no fragment, so filterTabs later drops them.
                return@forEach
            }
            // Tabs that already hold a fragment are kept as is, so repeated calls do not build
            // fragments again.
            if (tab.loadedFragment != null) return@forEach

            val fragment = try {
                // A ready fragment from getFragment wins; otherwise blockingFirst waits on the
                // creator and throws if it errors or completes without emitting.
                tab.getFragment() ?: tab.tabCreator?.blockingFirst()
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }

            // The result is attached even when it is null.
            tab.attachFragment(fragment)
        }
        Logger2.debug(TextDecoder.decode(byteArrayOf(), 105), TextDecoder.decode(byteArrayOf(), 153))
    }

    // 创建 tab fragment
    fun createTabCreator(
        host: FragmentActivity,
        tab: AdTabConfig.TabEntry,
        allowPlaceholder: Boolean = true
    ): Observable<Fragment> =
        when (tab.type) {
            // Every branch returns an Observable, so failures reach the subscriber as errors
            // rather than being thrown here; this type resolves through FragmentResolver only
            // while AppSdk reports init as not done.
            TextDecoder.decode(byteArrayOf(), 99) ->
                if (AppSdk.isInitDone())
                    Observable.error(IllegalStateException(TextDecoder.decode(byteArrayOf(), 19)))
                else
                    FragmentResolver(tab, host, allowPlaceholder, false).resolve()
            // This type needs a BaseActivity2 host for FragmentRouter; any other host gets an
            // error Observable, as does any unknown type.
            TextDecoder.decode(byteArrayOf(), 144) ->
                if (host is BaseActivity2)
                    FragmentRouter(host, tab).navigateToFragment()
                else
                    Observable.error(IllegalStateException(TextDecoder.decode(byteArrayOf(), 203)))
            else ->
                Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 146)))
        }

    // 设置 tab 激活状态
    fun setTabActive(tabLayout: TabLayout, tabItems: List<TabItem>, type: Int, active: Boolean) {
        // A type missing from tabItems only logs and returns; a custom view that is not a
        // TabItemView is ignored too.
        val tab = getTabAt(tabLayout, tabItems, type) ?: run {
            Logger2.debug(TextDecoder.decode(byteArrayOf(), 22), StringDecoder.decode(byteArrayOf(), 20) + type)
            return
        }
        (tab.customView as? TabItemView)?.setActive(active)
    }

    // 设置 tab 显示状态
    fun setTabState(tabLayout: TabLayout, tabItems: List<TabItem>, type: Int, state: Int) {
        val tab = getTabAt(tabLayout, tabItems, type) ?: run {
            Logger2.debug(StringDecoder.decode(byteArrayOf(), 7), StringDecoder.decode(byteArrayOf(), 213) + type)
            return
        }
        // Only a TabItemView custom view receives the state; any other view is left unchanged.
        val view = tab.customView
        if (view is TabItemView) {
            view.setState(state)
        }
    }

    // 广播 tab 状态变更
    fun broadcastTabState(context: Context, type: Int, active: Boolean) {
        val tag = TextDecoder.decode(byteArrayOf(), 242)
        val builder = StringBuilder()
        // Appends the type to the log text before the active flag is added.
        MiscHelper.appendDecoded(byteArrayOf(), 157, builder, type)
        Logger2.debug(tag, builder.append(StringDecoder.decode(byteArrayOf(), 122)).append(active).toString())
        val intent = Intent(TextDecoder.decode(byteArrayOf(), 237))
        intent.putExtra(TextDecoder.decode(byteArrayOf(), 59), type)
        intent.putExtra(TextDecoder.decode(byteArrayOf(), 32), active)
        // LocalBroadcastManager delivers only within this process, to receivers registered for
        // this action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    // 广播 tab 激活位置
    fun broadcastTabIndex(context: Context, type: Int, index: Int) {
        val tag = StringDecoder.decode(byteArrayOf(), 83)
        val builder = StringBuilder()
        MiscHelper.appendDecoded(byteArrayOf(), 26, builder, type)
        Logger2.debug(tag, builder.append(StringDecoder.decode(byteArrayOf(), 166)).append(index).toString())
        // Carries type and index as extras so receivers can match the tab and its position.
        val intent = Intent(TextDecoder.decode(byteArrayOf(), 99))
        intent.putExtra(TextDecoder.decode(byteArrayOf(), 89), type)
        intent.putExtra(TextDecoder.decode(byteArrayOf(), 14), index)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    // 获取 type 对应的 TabLayout.Tab
    fun getTabAt(tabLayout: TabLayout, tabItems: List<TabItem>, type: Int): TabLayout.Tab? {
        // Example: tabItems types [3, 1, 5] and type 1 give index 1, so TabLayout tab 1 is
        // returned; type 7 gives -1 and null.
        val index = indexOfType(tabItems, type)
        if (index < 0) {
            Logger2.debug(TextDecoder.decode(byteArrayOf(), 19), TextDecoder.decode(byteArrayOf(), 17) + type)
            return null
        }
        // TabLayout.getTabAt returns null for an index past its tab count, for example when
        // tabItems holds more entries than the layout.
        return tabLayout.getTabAt(index)
    }
}
