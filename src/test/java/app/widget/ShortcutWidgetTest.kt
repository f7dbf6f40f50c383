package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import app.binding.generated.WidgetManager
import app.widget.pin.WidgetPinner
import com.showcase.widget.provider.ShowcaseWidget
import com.lql.wlqx.R
import com.pelroza.alpha.pack.IconG06Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortcutWidgetTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)

    @Test
    fun placedWidgetShowsItsIconAndOpensTheLauncherActivity() {
        val id = shadowOf(manager).createWidget(IconG06Provider::class.java, R.layout.spd)
        val icon = shadowOf(manager).getViewFor(id).findViewById<ImageView>(R.id.r_c)
        assertEquals(R.drawable.g06, shadowOf(icon.drawable).createdFromResId)

        val click = IconG06Provider().createClickIntent(context)!!
        assertEquals("com.app.startup.ui.MainActivity", shadowOf(click).savedIntent.component!!.className)
    }

    @Test
    fun pinnerAsksTheHostOnceAndThenReportsTheWidgetAsPinned() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val pinned = mutableListOf<String>()
        WidgetPinner.sharedInstance.addListener(object : WidgetPinner.Listener {
            override fun onWarning(message: String) {}
            override fun onError(message: String) {}
            override fun onPinned(message: String) { pinned.add(message) }
            override fun onStatus(message: String) {}
        })

        assertTrue(WidgetPinner.sharedInstance.pinWidget(context, IconG06Provider()))
        assertEquals(1, manager.getAppWidgetIds(ComponentName(context, IconG06Provider::class.java)).size)
        assertFalse(WidgetPinner.sharedInstance.pinWidget(context, IconG06Provider()))
        assertEquals(1, pinned.size)
    }

    @Test
    fun appStartRegistersTheWidgetsSoThatAPlacedOneIsFound() {
        assertFalse(WidgetManager.hasActiveWidget(context, "showcase"))
        shadowOf(manager).createWidget(ShowcaseWidget::class.java, R.layout.spd)
        assertTrue(WidgetManager.hasActiveWidget(context, "showcase"))
    }
}
