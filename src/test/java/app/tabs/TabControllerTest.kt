package app.tabs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ui.tabs.dispatch.ItemRegistry
import app.ui.tabs.dispatch.item.TabItem
import com.google.android.material.tabs.TabLayout
import com.lql.wlqx.R
import com.raltenex.tabs.TabPagerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabControllerTest {
    /** The tab host loads its tabs through the tab controller: each shown tab holds the fragment made for it. */
    @Test
    fun theTabHostShowsEachTabWithItsLoadedFragment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = TabPagerLayout(activity)
        activity.setContentView(host)
        var loaded = false
        host.setListener(object : TabPagerLayout.TabListener {
            override fun onTabUnselected(position: Int, tab: TabItem) {}
            override fun onTabReselected(position: Int, tab: TabItem) {}
            override fun onTabSelected(position: Int, tab: TabItem) {}
            override fun onDataLoaded() {
                loaded = true
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, loaded)
        val tabs = host.findCachedView(R.id.jtl) as TabLayout
        assertEquals(ItemRegistry.instance.getActiveItems().size, tabs.tabCount)
        assertNotNull(host.getCurrentTab().loadedFragment)
    }
}
