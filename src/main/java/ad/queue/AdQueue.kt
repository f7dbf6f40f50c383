/*
 * Routes ad items through one shared pending pool, screens each against the configured filters and
 * hands those that pass to a loader per data type, created on first use. Enqueue calls mark the
 * item queued, place it in the pool, then drain the pool on the calling thread. Filtered items are
 * reported instead of dispatched. Membership checks and removal look at both the pending pool and
 * the item's loader.
 */
package ad.queue

import ads.nativead.view.holder.AdStatus
import app.ad.log.logEvent
import app.ads.loader.LogChannel
import app.ads.load.task.AdItem
import app.ads.loader.RequestConfig
import app.tasks.ObjectPool
import app.util.text.codec.cipher.StringCipher
import com.protect.strings.codec.StringDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdQueue private constructor() {
    companion object {
        private val instanceLazy = lazy { AdQueue() }

        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 125)

        val instance: AdQueue get() = instanceLazy.value
    }

    private val queues = ConcurrentHashMap<String, AdLoader>()
    private val pending = ObjectPool<AdItem>()
    private var draining = AtomicBoolean(false)

    private fun dispatch(ad: AdItem) {
        getQueueFor(ad)?.enqueueAd(ad)
    }

    // An ad is rejected as soon as any configured filter matches its data.
    private fun passesFilters(ad: AdItem): Boolean {
        for (filter in RequestConfig.instance.filters) {
            if (filter.apply(ad.adData)) {
                val msg = StringCipher.decode(byteArrayOf(), 21) + ad.adData + "]"
                LogChannel.logEvent(StringDecoder.decode(byteArrayOf(), 89), msg)
                return false
            }
        }
        return true
    }

    private fun getQueueFor(ad: AdItem): AdLoader? {
        val type = ad.adData.value
        // Items with an empty data value get no loader, so dispatch, contains and remove skip them
        // without error.
        if (type.isEmpty()) return null
        // The lock makes the lookup and creation one step, so two threads cannot create separate
        // loaders for the same type.
        synchronized(this) {
            var queue = queues[type]
            if (queue == null) {
                queue = AdLoader(type)
                queues[type] = queue
            }
            return queue
        }
    }

    @Synchronized
    private fun drain() {
        // The monitor is reentrant, so a nested call on the same thread during the loop returns
        // here at once, and the outer loop picks up anything added meanwhile.
        if (draining.get()) return
        draining.set(true)

        while (true) {
            // The loop ends only when acquire returns null.
            val ad = pending.acquire() ?: break
            if (passesFilters(ad)) dispatch(ad)
            else ad.reportState(AdStatus.FILTERED, "")
        }

        draining.set(false)
    }

    operator fun contains(ad: AdItem): Boolean {
        // The lookup may create an empty loader for the item's type as a side effect.
        return pending.contains(ad) || getQueueFor(ad)?.containsAd(ad) == true
    }

    fun enqueue(ad: AdItem) {
        ad.reportState(AdStatus.QUEUED, "")
        pending.recycle(ad)
        drain()
    }

    fun enqueueFirst(ad: AdItem) {
        ad.reportState(AdStatus.QUEUED, "")
        pending.offer(ad)
        drain()
    }

    fun remove(ad: AdItem) {
        pending.remove(ad)
        getQueueFor(ad)?.removeAd(ad)
    }
}
