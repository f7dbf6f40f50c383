package app.crashlog

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatusBarHelperTest {

    /** A fixed-height view that is not laid out yet grows by the status bar height. */
    @Test
    fun aFixedHeightViewGrowsByTheStatusBarBeforeLayout() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120)
        StatusBarHelper.applyStatusBarPadding(context, view)
        val statusBar = StatusBarHelper.getStatusBarHeight(context)
        assertEquals(120 + statusBar, view.layoutParams.height)
        assertEquals(statusBar, view.paddingTop)
    }
}
