package app.feature.launch

import android.app.Activity
import android.os.Looper
import app.core.AppFactory
import app.request.RequestTracker
import app.start.contract.Starter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchServiceTest {
    @Test
    fun theStarterServiceSendsItsLinkThroughTheRouterToTheEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val starter = AppFactory.forClass(Starter::class.java).get()
        assertTrue(starter is LaunchService)

        val pending = RequestTracker.activeRecords.size
        starter!!.start(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // the program registers no page under a link, so the request ends as not found and is released
        assertEquals(pending, RequestTracker.activeRecords.size)
    }
}
