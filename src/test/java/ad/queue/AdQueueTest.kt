package ad.queue

import ads.nativead.view.holder.AdStatus
import app.ad.callback.BiConsumer2
import app.ad.callback.Predicate
import app.ads.load.task.AdLoadTask
import app.ads.loader.RequestConfig
import app.cache.request.FetchRequest
import app.cache.request.ResourceKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdQueueTest {

    private fun task(name: String, seen: MutableList<AdStatus>, timeout: Long = 0L, unit: String = name) =
        AdLoadTask(FetchRequest(name, timestamp = timeout), ResourceKey(name, "banner", unit),
            BiConsumer2 { status, _ -> seen.add(status) })

    @Test
    fun aQueuedLoadThatGetsNoFillEndsAndLeavesTheQueue() {
        val seen = mutableListOf<AdStatus>()
        val task = task("home_banner", seen)
        task.enqueue()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(AdStatus.DELETE, AdStatus.FINISH), seen)
        assertFalse(task in AdQueue.instance)
    }

    @Test
    fun aLoadQueuedBehindAnEndedOneOfTheSameUnitStillRuns() {
        val first = mutableListOf<AdStatus>()
        val second = mutableListOf<AdStatus>()
        task("feed_first", first, unit = "feed_unit").enqueue()
        task("feed_second", second, unit = "feed_unit").enqueue()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(AdStatus.DELETE, AdStatus.FINISH), first)
        assertEquals(listOf(AdStatus.DELETE, AdStatus.FINISH), second)
    }

    @Test
    fun aFilteredLoadIsNeverStartedAndTimesOut() {
        val seen = mutableListOf<AdStatus>()
        val filter = Predicate<ResourceKey, Boolean> { it.name == "blocked_slot" }
        RequestConfig.getInstance().addFilter(filter)
        try {
            task("blocked_slot", seen, timeout = 100L).enqueue()
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<AdStatus>(), seen)
            val deadline = System.currentTimeMillis() + 5000
            while (seen.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
            }
            assertEquals(listOf(AdStatus.RESET), seen)
        } finally {
            RequestConfig.getInstance().removeFilter(filter)
        }
    }
}
