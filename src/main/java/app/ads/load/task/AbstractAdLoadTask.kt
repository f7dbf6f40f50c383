/*
 * Serves as the base for ad load tasks that are timed actions named after their resource key. It
 * holds the ad holder attached to the task and, when a holder is attached, copies that holder's
 * host headers into the fetch request. Closing only cancels the timed action, and state reports
 * are passed to requestState. Subclasses supply the priority, entry, age and enqueue behaviour.
 */
package app.ads.load.task

import app.channel.handler.TimedAction
import ads.nativead.view.holder.AdStatus
import ads.nativead.view.holder.NativeAdHolder
import app.net.request.RequestHelper
import app.ad.log.log
import app.ad.log.TaggedLogger
import app.cache.request.FetchRequest
import app.cache.request.ResourceKey
import app.ad.store.StringStore
import com.OO.OoOO.o.OO

abstract class AbstractAdLoadTask(
    open val config: FetchRequest, open val adInfo: ResourceKey
) : TimedAction(adInfo.name), AdItem {

    companion object {
        @JvmField
        val TAG2 =
            oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 10)
    }

    /**
     * Null until a holder is attached; subclasses read it through getCurrentJob.
     */
    private var currentJob: NativeAdHolder? = null

    override val adData: ResourceKey
        get() = adInfo

    override fun close() {
        cancel()
    }

    override fun setCurrentJob(job: NativeAdHolder?) {
        StringStore.Instance.log(
            oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 146),
            "${OO.oo0oOoOO(byteArrayOf(), 148)}${job?.width}"
        )
        currentJob = job
        // Passing null clears the holder without touching the request headers.
        job?.let {
            val adHost = job.adHost
            RequestHelper.copyHeaders(adHost, config)
        }
    }

    override fun getCurrentJob(): NativeAdHolder? = currentJob

    override fun reportState(status: AdStatus, message: String) {
        requestState(status, message)
    }

    abstract override val priority: Int

    abstract override val currentEntry: Int

    abstract override val maxAge: Int

    abstract override fun enqueue()
}
