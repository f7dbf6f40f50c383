package ads.splash

import ad.manager.AdHost
import ad.manager.AdRequest
import android.view.View
import android.view.ViewGroup
import app.image.cache.ImageLoader2
import app.report.AdManager
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.lql.wlqx.R
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun aSplashFeedAdIsBoundToTheShownSplashOnceItsImageLoads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the image is in the loader's disk cache already (a fetch from the network stops on a hidden string)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        ImageLoader2.saveToDisk(ImageLoader2.instance(), activity, "splash_image", png)
        var bound = false
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TTFeedAd::class.java)) { _, m, _ ->
            when (m.name) {
                "getImageList" -> listOf(TTImage("splash_image"))
                "registerViewForInteraction" -> { bound = true; null }
                else -> null
            }
        } as TTFeedAd
        val manager = SplashAdManager.getInstance()
        // the adapter shows the splash first, then asks the network for the feed ad that fills it
        manager.showSplash(activity, object : AdHost {
            override fun getActivity() = activity
            override fun onAdClick(adView: View, location: String) = activity.addContentView(adView, ViewGroup.LayoutParams(-1, -1))
        })
        SplashFeedAdListener(manager, "splash_pos", activity).onFeedAdLoad(listOf(ad))
        val deadline = System.currentTimeMillis() + 10_000
        while (!bound && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        manager.dismiss(false)
        assertTrue(bound)
    }

    @Test
    fun aSplashFeedAdWithoutAnImageDismissesTheShownSplash() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TTFeedAd::class.java)) { _, _, _ -> null } as TTFeedAd
        val manager = SplashAdManager.getInstance()
        manager.showSplash(activity, object : AdHost {
            override fun getActivity() = activity
            override fun onAdClick(adView: View, location: String) = activity.addContentView(adView, ViewGroup.LayoutParams(-1, -1))
        })
        SplashFeedAdListener(manager, "splash_pos", activity).onFeedAdLoad(listOf(ad))
        assertNull(manager.rootLayout)
    }

    @Test
    fun aRewardVideoThatFailsVerificationGrantsNoReward() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.getManager().updateActivity(activity)
        // a shown rewarded ad puts up its tip, which the reward takes down (the tip's key and the ad types are hidden, so all "")
        val request = request("reward_pos").apply { putParam("", "tip") }
        request.onShow()
        RewardVideoListener(RewardVideoLoader(), request, null).onRewardVerify(false, 0, "", 0, "")
        assertNotNull(activity.findViewById(R.id.fc7))
    }

    @Test
    fun aNativeBannerRegistersItsViewsWithTheNetworkWhenShown() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var registered = false
        val dislike = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TTAdDislike::class.java)) { _, _, _ -> null }
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TTNativeAd::class.java)) { _, m, _ ->
            when (m.name) {
                "getIcon" -> TTImage("icon")
                "getDislikeDialog" -> dislike
                "registerViewForInteraction" -> { registered = true; null }
                else -> null
            }
        } as TTNativeAd
        val cache = NativeAdCache().apply { active = true }
        NativeAdLoadListener(cache, request("banner_pos"), null).onNativeAdLoad(listOf(ad))
        assertTrue(registered)
    }
}
