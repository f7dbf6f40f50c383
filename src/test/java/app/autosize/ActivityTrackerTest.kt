package app.autosize

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    /** A stopped activity that is still alive counts as created, not as resumed. */
    @Test
    fun aStoppedActivityIsCreatedButNotResumed() {
        val tracker = ActivityTracker.getInstance()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity in tracker.resumedActivityList)

        controller.pause().stop()
        assertFalse(activity in tracker.resumedActivityList)
        assertTrue(activity in tracker.createdActivityList)

        controller.destroy()
        assertFalse(activity in tracker.createdActivityList)
    }
}
