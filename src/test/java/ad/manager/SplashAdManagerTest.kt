package ad.manager

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashAdManagerTest {

    @Test
    fun theAdEngineFollowsTheActivityInFront() {
        // the splash ad manager hears the activities through the lifecycle service the start loads
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        assertSame(controller.get(), AdManager.getSharedInstance().currentActivity)
        controller.pause()
        assertNull(AdManager.getSharedInstance().currentActivity)
    }
}
