package ad.nativeexpress

import ad.manager.AdHost
import ad.manager.AdRequest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.cache2.PrefsStore
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun aBannerHandsItsHostTheContainerAndFailsItsRequestWithoutFill() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var placed: View? = null
        val host = object : AdHost {
            override fun getActivity(): Activity = activity
            override fun onAdClick(adView: View?, location: String?) {
                placed = adView
            }
        }
        val request = request("banner_pos")
        BannerAdManager().showBanner(request, host)
        assertNotNull(placed)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aNativeExpressAdThatNoNetworkFillsFailsItsRequest() {
        // the loader reads the last container width from the preferences, which the start does
        // not open yet
        PrefsStore.init(RuntimeEnvironment.getApplication())
        val request = request("feed_pos")
        NativeExpressAdLoader().loadAd(request)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aPreloadedSplashThatNoNetworkFillsFailsItsRequest() {
        val request = request("splash_pos")
        SplashAdHelper.getInstance().preload(request)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aUnifiedNativeAdThatNoNetworkFillsFailsItsRequest() {
        val request = request("native_pos")
        NativeAdManager().loadAd(request)
        ShadowLooper.idleMainLooper()
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aRenderedNativeExpressAdWithoutASlotFailsItsRequest() {
        val request = request("feed_pos")
        AdLoadListener(NativeExpressAdLoader(), request, null).onRenderSuccess(NativeExpressADView(RuntimeEnvironment.getApplication()))
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aUnifiedNativeAdTakesEveryViewOfItsTemplate() {
        val app = RuntimeEnvironment.getApplication()
        val container = FrameLayout(app).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        val children = listOf(View(app), View(app), View(app))
        children.forEach { container.addView(it) }
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NativeUnifiedADData::class.java)) { _, m, _ ->
            if (m.name == "getAdPatternType") 1 else null
        } as NativeUnifiedADData
        val clickViews = ArrayList<View>()
        NativeAdManager.bindAd(NativeAdManager(), container, clickViews, ad, request("native_pos"), null)
        assertEquals(children, clickViews)
        assertEquals(1, container.childCount)
    }

    @Test
    fun theRecordsOfAdsThatLoadAtOnceAreAllKept() {
        val request = request("feed_pos")
        val expected = StatsReporter.getRecords().size + 2000
        repeat(2000) { StatsReporter.addRecord(request, "", "0") }
        val deadline = System.currentTimeMillis() + 10_000
        while (StatsReporter.getRecords().size < expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(expected, StatsReporter.getRecords().size)
    }
}
