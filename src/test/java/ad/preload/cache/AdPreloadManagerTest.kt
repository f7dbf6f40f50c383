package ad.preload.cache

import ad.manager.AdRequest
import ads.nativead.view.holder.NativeAdHolder
import app.cache.request.ResourceKey
import app.cache2.KvStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdPreloadManagerTest {

    @Test
    fun expiredAdsLeaveTheCacheAndTakenOnesAreNotOffered() {
        // the ad readiness check reads the device flags from the key-value store, which the start
        // does not open yet
        KvStore.init(RuntimeEnvironment.getApplication())
        val key = ResourceKey("feed_card", "native", "feed_card")
        val cache = AdPreloadManager.getInstance()
        val fresh = NativeAdHolder(key, AdRequest())
        val taken = NativeAdHolder(key, AdRequest()).apply { setInUse(true) }
        val failed = NativeAdHolder(key, AdRequest().apply { fail() })
        listOf(fresh, taken, failed).forEach { cache.addAd(key.value, it) }

        // the ad core has no ad ready, so the count is the cache's: the failed ad is dropped
        assertEquals(1, cache.getTotalCount(key))
        assertEquals(listOf(fresh), cache.getAvailableAds(key.value))
    }
}
