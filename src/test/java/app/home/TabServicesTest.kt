package app.home

import app.core.AppFactory
import app.databinding.typing.Typed
import app.ui.adtab.AdTabFragment
import app.ui.adtab.FragmentFactory
import app.ui.tabs.dispatch.ItemRegistry
import app.ui.tabs.dispatch.item.TabItem
import app.tabs2.HomeTabService
import com.lql.wlqx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabServicesTest {

    @Test
    fun tabServicesAreCreatedByTheirGeneratedFactories() {
        val tabs = AppFactory.forClass(Typed::class.java).getAll()
        val types = tabs.map { it.type }
        assertTrue(types.containsAll(listOf(10086, 10088, 12025, 20002, 70001)))
        assertTrue(tabs.all { it is TabItem })
    }

    // The page that MainActivity opens once loading ends: with several tabs, the tab container
    @Test
    fun homePageIsTheTabContainerOfTheRegisteredTabs() {
        assertTrue(FragmentFactory.INSTANCE.createFragment() is AdTabFragment)
    }

    // A tab registered beside the built-in ones is among the active tabs
    @Test
    fun aRegisteredTabIsAmongTheActiveTabs() {
        val registry = ItemRegistry()
        val tab = HomeTabService()
        registry.addItem(tab)
        assertTrue(registry.getActiveItems().any { it === tab })
    }

    // Each tab names its icons its own way; the tab bar reads them under one name
    @Test
    fun tabIconsAreReadThroughEachNamingOfTheTabs() {
        val byType = AppFactory.forClass(Typed::class.java).getAll().associateBy { it.type }
        fun icons(type: Int) = (byType.getValue(type) as TabItem).let { it.iconRes to it.selectedIconRes }
        assertEquals(R.drawable.orw to R.drawable.xws, icons(10086))
        assertEquals(R.drawable.qn6 to R.drawable.bkt, icons(12025))
        assertEquals(R.drawable.ic_tab_normal to R.drawable.ic_tab_selected, icons(20002))
        assertEquals(R.drawable.gy8 to R.drawable.utm, icons(70001))
    }
}
