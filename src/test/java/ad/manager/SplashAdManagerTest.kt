package ad.manager

import ad.nativeexpress.BannerAdManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lql.wlqx.R
import org.junit.Assert.assertNotNull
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

    @Test
    fun theEngineHostShowsTheViewThatAnAdHandsIt() {
        // an ad hands its host the view to show (here a banner's container, id pog)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val request = AdRequest().apply { putParam(AdRequest.Keys.POS_ID, "banner_pos") }
        BannerAdManager().showBanner(request, AdManager.getSharedInstance().createHost(request))
        assertNotNull(activity.findViewById<View>(R.id.pog))
    }
}
