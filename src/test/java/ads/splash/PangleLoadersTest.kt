package ads.splash

import ad.manager.AdRequest
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PangleLoadersTest {

    private fun request(posId: String) = AdRequest().apply { putParam(AdRequest.Keys.POS_ID, posId) }

    @Test
    fun aFullScreenVideoThatNoNetworkFillsFailsItsRequest() {
        val request = request("full_screen_pos")
        FullScreenAdLoader().loadAd(request)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aSplashThatNoNetworkFillsFailsItsRequestAndKeepsNoAd() {
        val request = request("splash_pos")
        SplashAdManager2.getInstance().loadSplash(request)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
        assertEquals(null, SplashAdManager2.getInstance().splashAds.get(request.requestId))
    }

    @Test
    fun aCachedFullScreenVideoLeavesTheCacheWhenItCloses() {
        // the network hands the loaded video to its listener; the show and close paths find it by the request
        val loader = FullScreenAdLoader()
        val request = request("full_screen_pos")
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TTFullScreenVideoAd::class.java)) { _, m, _ ->
            if (m.name == "getMediaExtraInfo") HashMap<String, Any>() else null
        } as TTFullScreenVideoAd
        LoadListener(loader, request).onFullScreenVideoCached(ad)
        FullScreenVideoListener(loader, request).onAdClose()
        assertEquals(0, loader.cachedAds.size())
    }
}
