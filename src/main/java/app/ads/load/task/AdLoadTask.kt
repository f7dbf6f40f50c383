/*
 * Drives a single ad load. enqueue schedules the timed action and adds the task to the ad queue,
 * and applyState turns each incoming status into a callback. LOADED and TIMEOUT become LOADED when
 * a holder is attached or a preloaded ad can be obtained, and FAILED otherwise. ERROR and FAILED
 * close the task before reporting.
 */
package app.ads.load.task

import ad.preload.cache.AdPreloadManager
import ad.queue.AdQueue
import ads.nativead.view.holder.AdStatus
import ads.nativead.view.holder.NativeAdHolder
import app.ad.callback.BiConsumer2
import app.ad.log.TaggedLogger
import app.ads.loader.RequestConfig
import app.ad.log.log
import app.cache.request.FetchRequest
import app.cache.request.ResourceKey
import app.ad.store.StringStore
import com.OO.OoOO.o.OO

class AdLoadTask(
    override val config: FetchRequest, override val adInfo: ResourceKey,
    private val callback: BiConsumer2<AdStatus, String?>
) : AbstractAdLoadTask(config, adInfo) {

    private val logTag = "${oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(),109)}${adInfo.name}]"

    override val currentEntry: Int
        get() = config.maxAttempts

    override val priority: Int
        get() = config.priority

    override val maxAge: Int
        get() = config.depth

    // Uses the configured delay, or the default one for the ad type when none is set.
    override fun enqueue() {
        schedule(config.timestamp.takeIf { it != 0L }
            ?: RequestConfig.getInstance().getDefaultTimeout(adInfo))
        // The task is tracked by AdQueue so that close can remove it again.
        AdQueue.instance.enqueue(this)
    }

    override fun setCurrentJob(job: NativeAdHolder?) {
        super.setCurrentJob(job)
        // Marks the holder in use only after the base class has stored it and copied its headers.
        job?.setInUse(true)
    }

    override fun applyState(status: AdStatus, message: String) {
        val stateBuilder = StringBuilder()
            .append(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 195))
            .append(status)
        StringStore.Instance.log(logTag,
            oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(byteArrayOf(), 69, stateBuilder, message))

        when {
            status == AdStatus.LOADED || status == AdStatus.TIMEOUT -> {
                // Starts true so that an already attached holder counts as success without asking
                // the preload manager.
                var found = true
                var msg = ""
                if (getCurrentJob() == null) {
                    // Fall back to a preloaded ad when none is attached yet.
                    val fetched = AdPreloadManager.getInstance().prepareAd(adInfo)
                    if (fetched == null) {
                        // With no preloaded ad, a timeout reports FAILED with an empty message,
                        // while LOADED reports FAILED with a message built from the ad name.
                        if (status != AdStatus.TIMEOUT) {
                            val builder = StringBuilder()
                                .append(OO.oo0oOoOO(byteArrayOf(), 152))
                                .append(adInfo.name)
                            msg = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oOOo00o(byteArrayOf(), 123, builder)
                        }
                        found = false
                    } else {
                        // Going through setCurrentJob copies the headers and marks the preloaded
                        // holder in use.
                        setCurrentJob(fetched)
                    }
                }

                val builder = StringBuilder()
                oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oO0o0OoO(byteArrayOf(), 68, builder, found)
                StringStore.Instance.log(
                    logTag,
                    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oo000O(byteArrayOf(), 235, builder, msg)
                )

                // A TIMEOUT that found a holder is still reported as LOADED.
                if (found) callback.accept(AdStatus.LOADED, msg)
                else callback.accept(AdStatus.FAILED, msg)
                // Only cancels, so the holder is kept and the task stays in AdQueue, unlike close.
                cancel()
            }

            status == AdStatus.ERROR || status == AdStatus.FAILED -> {
                // Closing first means the task is cancelled, dequeued and its holder destroyed
                // before the callback runs.
                close()
                callback.accept(status, message)
            }

            else -> {
                // Any other status is passed through unchanged, and the task stays active.
                callback.accept(status, message)
            }
        }
    }

    override fun close() {
        super.close()
        AdQueue.instance.remove(this)
        // The holder is destroyed last, after cancelling and leaving the queue.
        getCurrentJob()?.destroy()
    }
}
