package ads.bidding

import ad.manager.AdManager
import ad.manager.AdRequest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.adapter.baidu.BaiduAdAdapter
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaiduLoadersTest {

    private fun request(posId: String) = AdRequest().apply {
        putParam(AdRequest.Keys.POS_ID, posId)
        putParam(AdRequest.Keys.PLATFORM, BaiduAdAdapter::class.java.name)
    }

    @Test
    fun aLoadThroughTheBaiduAdapterThatNoNetworkFillsFailsItsRequest() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = BaiduAdAdapter()
        adapter.init(activity)
        val request = request("baidu_pos")
        adapter.loadAD(request)
        // the adapter loads the splash half a second later
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun theAdManagerStartsTheBaiduAdapterOfARequestAndAShowWithNothingLoadedFailsIt() {
        val request = request("baidu_show_pos")
        AdManager.getSharedInstance().showAd(request, AdManager.getSharedInstance().createHost(request))
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aRewardedVideoWaitsWhileTheCurrentOneIsInItsEventStateAndFailsWithoutFillOtherwise() {
        val loader = RewardVideoLoader()
        loader.currentAd = request("current").apply { status = AdRequest.STATUS_EVENT }
        val waiting = request("waiting")
        loader.loadAd(waiting)
        assertTrue(loader.pendingAds.contains(waiting))
        assertEquals(AdRequest.STATUS_CREATED, waiting.status)

        loader.currentAd = null
        val next = request("next")
        loader.loadAd(next)
        assertEquals(AdRequest.STATUS_LOAD_ERROR, next.status)
        assertEquals(null, loader.adsById.get(next.requestId))
    }

    @Test
    fun anInterstitialThatGetsNoFillFailsItsRequestAndDropsItsAd() {
        val loader = InterstitialAdLoader()
        val request = request("plaque_pos")
        loader.adsById.put(request.requestId, ExpressInterstitialAd(null, "plaque_pos"))
        loader.ExpressAdListener(loader, request).onNoAd(3040, "no ad")
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
        assertEquals(null, loader.adsById.get(request.requestId))
    }

    @Test
    fun aBiddingExpressAdThatComesWithoutAPriceFailsItsRequest() {
        val request = request("express_pos").apply { putParam(AdRequest.Keys.BIDDING, "true") }
        val response = object : ExpressResponse {
            var listener: ExpressResponse.ExpressInteractionListener? = null
            override fun getExpressAdView(): View? = null
            override fun getECPMLevel() = ""
            override fun setInteractionListener(l: ExpressResponse.ExpressInteractionListener) { listener = l }
            override fun setAdDislikeListener(l: ExpressResponse.ExpressDislikeListener) {}
            override fun render() { listener?.onAdRenderSuccess(null, 0f, 0f) }
            override fun biddingSuccess(info: LinkedHashMap<String, Any>?, l: Any?) {}
            override fun biddingFail(info: LinkedHashMap<String, Any>?, l: Any?) {}
        }
        ExpressAdLoader(ExpressAdHolder(), request).onNativeLoad(listOf(response))
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }
}
