package ad.nativeexpress

import ad.manager.AdRequest
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GdtAdManagersTest {

    private fun request(posId: String) = AdRequest().apply { putParam(AdRequest.Keys.POS_ID, posId) }

    @Test
    fun aRewardedVideoThatNoNetworkFillsFailsItsRequest() {
        val request = request("reward_pos")
        RewardVideoManager().queueAd(request)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun anInterstitialThatNoNetworkFillsFailsItsRequest() {
        // the interstitial loads into the activity in front, which the ad engine follows
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val request = request("interstitial_pos")
        InterstitialAdManager().loadAd(request)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }
}
