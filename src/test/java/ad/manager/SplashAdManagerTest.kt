package ad.manager

import ad.nativeexpress.BannerAdManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.session.handlers.ActionCallbacks
import com.lql.wlqx.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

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

    @Test
    fun anAdapterWithALoadDelayHandsTheLoadToItsAgentOnceTheDelayIsOver() {
        var loaded: AdRequest? = null
        val adapter = object : BaseAdAdapter() {
            override fun getName() = "delayed"
            override fun checkAD(adRequest: AdRequest) {}
        }
        // the hidden type names read "" here, so a request without a type goes to the message agent
        adapter.baseMsgAgent = object : ActionCallbacks() {
            override fun onSuccess(request: AdRequest) {}
            override fun onFailure(request: AdRequest) {
                loaded = request
            }
        }
        adapter.delayLoadAdTime = 1
        val request = AdRequest()
        adapter.loadAD(request)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertSame(request, loaded)
    }

    @Test
    fun aCountSampleBeforeAnyRulesAreSetUsesTheGivenRate() {
        assertTrue(ProbabilitySampler.isSampledByCount("feed", "app", 100))
    }
}
