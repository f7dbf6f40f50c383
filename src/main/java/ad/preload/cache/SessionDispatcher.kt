package ad.preload.cache

import ad.queue.AdQueue
import ads.nativead.view.holder.AdStatus
import app.ad.callback.ResultCallback
import app.ad.log.logMessage
import app.ads.load.task.AbstractAdLoadTask
import app.ads.loader.LogChannel
import app.ads.loader.RequestConfig
import app.cache.request.FetchRequest
import app.cache.request.ResourceKey
import app.overlay.control.TypedValue2
import com.OO.OoOO.o.OO

/**
 * Load task that serves an ad from the preload cache.
 *
 * When the cache check runs, a preloaded ad is taken if one is ready.
 * The result is logged and reported to [listener].
 */
class SessionDispatcher(
    private val registry: FetchRequest,
    private val config3: ResourceKey,
    private val listener: ResultCallback<TypedValue2<FetchRequest>>? = null
) : AbstractAdLoadTask(registry, config3) {

    private val logTag = OO.oo0oOoOO(byteArrayOf(), 180) + adInfo.name + "]"

    override val maxAge: Int get() = config.depth

    override val currentEntry: Int get() = config.maxAttempts

    override val config: FetchRequest get() = registry

    override val adInfo: ResourceKey get() = config3

    /** Lowest possible priority. */
    override val priority: Int get() = Int.MIN_VALUE

    override fun enqueue() {
        val timeout = config.timestamp.let {
            if (it == 0L) RequestConfig.getInstance().getDefaultTimeout(adInfo) else it
        }
        schedule(timeout)
        AdQueue.instance.enqueue(this)
    }

    override fun applyState(status: AdStatus, extra: String) {
        // Ordinal 4 takes a preloaded ad and finishes; ordinals 8..11 close the task.
        when (status.ordinal) {
            8, 9, 10, 11 -> {
                close()
            }
            4 -> {
                startOrReport()
                cancel()
                return
            }
            else -> {}
        }
        status.eventType?.let { eventType ->
            listener?.accept(TypedValue2(config, eventType, extra))
        }
    }

    private fun startOrReport() {
        var errorMsg = ""
        val cached = getCurrentJob()
        var success = true
        if (cached == null) {
            val newProduct = AdPreloadManager.getInstance().prepareAd(adInfo)
            if (newProduct != null) {
                setCurrentJob(newProduct)
            } else {
                errorMsg = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 234) +
                    adInfo.name + "]"
                success = false
            }
        }
        // Builds the log message from the success flag and the error text.
        val builder = StringBuilder()
        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOo(byteArrayOf(), 236, builder, success)
        LogChannel.logMessage(
            logTag,
            oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(byteArrayOf(), 126, builder, errorMsg)
        )
        AdStatus.LOADED.eventType?.let { eventType ->
            listener?.accept(TypedValue2(config, eventType, errorMsg))
        }
    }

    override fun close() {
        super.close()
    }
}
