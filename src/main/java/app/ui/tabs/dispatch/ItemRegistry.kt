/*
 * Builds the list of tab items from a fixed set of five defaults plus items added at runtime.
 * Items are dropped by their display mode against AppStateChecks.isRestricted(). One shared
 * instance is created lazily under synchronization.
 */
package app.ui.tabs.dispatch

import app.databinding.main.TabItem as TabTabPresenter
import app.consent.AppStateChecks
import app.fragment.FragmentProvider as FragmentTabItem
import app.binding4.AlmanacFragmentService as FiatLayerTabItem
import app.tabs2.MessageTabService as HeaderTabItem
import app.tabs2.HomeTabService as HomeTabItem
import app.ui.tabs.dispatch.item.TabItem

class ItemRegistry {
    private val items: MutableList<TabItem> = mutableListOf()

    // Mode 1 hides the item while the check holds, mode 2 hides it while it does not
    private fun isHidden(item: TabItem): Boolean =
        item.getDisplayMode() == 1 && AppStateChecks.isRestricted() ||
            item.getDisplayMode() == 2 && !AppStateChecks.isRestricted()

    fun addItem(item: TabItem) {
        items.add(item)
    }

    /**
     * Creates new instances on every call, so each getActiveItems result holds fresh default
     * objects.
     */
    fun createDefaultItems(): List<TabItem> = listOf(
        HomeTabItem(),
        HeaderTabItem(),
        FiatLayerTabItem(),
        FragmentTabItem(),
        TabTabPresenter()
    )

    /**
     * Defaults come first in the listed order, followed by added items. Modes other than 1 and 2
     * are never hidden. For example, when isRestricted() is true, a mode-1 item is dropped and a
     * mode-2 item is kept.
     */
    fun getActiveItems(): List<TabItem> {
        return (createDefaultItems() + items).filterNot { isHidden(it) }
    }

    companion object {
        val instance: ItemRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ItemRegistry() }
    }
}
