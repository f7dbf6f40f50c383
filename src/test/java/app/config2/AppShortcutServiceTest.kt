package app.config2

import app.routing.api.ModuleService
import app.widget.config.WidgetConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.main.entry.redirect.RedirectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppShortcutServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun routedServiceOffersTheSyncedMaterialsAsShortcutsThatOpenTheRedirectPage() {
        val service = ARouter.getInstance().build("/appout/srv").navigation() as ModuleService
        assertTrue(service.getTabs(context).isEmpty())

        val config = Gson().fromJson(
            """{"materialList":[{"id":"rain","label":"Rain","url":"r.png","action":{"type":"web","value":"v","wallpaperUrl":"page"}},
               {"id":"wind","label":"Wind","url":"w.png"}]}""",
            WidgetConfig::class.java
        )
        SyncManager::class.java.getDeclaredField("settings").apply { isAccessible = true }.set(SyncManager.getInstance(), config)

        val tabs = service.getTabs(context)
        assertEquals(listOf("rain", "wind"), tabs.map { it.id })
        assertEquals(listOf("Rain", "Wind"), tabs.map { it.title })
        assertEquals("page", tabs[0].shortTitle)
        assertEquals(RedirectActivity::class.java.name, tabs[0].intent.component!!.className)
        // none is pinned yet, and no widget style is set
        assertTrue(service.isAvailable(context))
        assertNull(service.getVersionName())
        assertEquals(1, service.getShortcuts(context).size)
    }
}
