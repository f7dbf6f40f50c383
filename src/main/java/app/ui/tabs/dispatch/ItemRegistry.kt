package app.ui.tabs.dispatch

import app.main.presenter.TabTabPresenter
import app.consent.AppStateChecks
import app.ui.content.FragmentTabItem
import app.ui.fiat.FiatLayerTabItem
import app.ui.header.HeaderTabItem
import app.ui.home.HomeTabItem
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

    fun createDefaultItems(): List<TabItem> = listOf(
        HomeTabItem(),
        HeaderTabItem(),
        FiatLayerTabItem(),
        FragmentTabItem(),
        TabTabPresenter()
    )

    fun getActiveItems(): List<TabItem> {
        return createDefaultItems().filterNot { isHidden(it) }
    }

    companion object {
        val instance: ItemRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ItemRegistry() }
    }
}
