package app.channel.handler

import app.ad.log.TaggedLogger
import app.ads.loader.LogChannel
import app.ad.log.log
import app.autosize.core.network.CoroutineLauncher
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.text.codec.runtime.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DelayedTask {

    private var job: Job? = null

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 221)
    }

    /**
     * Schedules a callback after [delayMs]. Cancels any previously scheduled task.
     * Calls [onTimeout] when the delay elapses.
     */
    fun schedule(delayMs: Long) {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 115),
            MiscHelper.buildWithValue(byteArrayOf(), 212, StringBuilder(), delayMs)
        )
        job?.cancel()
        if (delayMs <= 0) return

        job = CoroutineLauncher.IO.launch {
            delay(delayMs)
            LogChannel.log(StringDecoder.decode(byteArrayOf(), 75),
                TextDecoder.decode(byteArrayOf(), 23)
            )
            onTimeout()
        }
    }

    /** Cancels the pending delayed task, if any. */
    fun cancel() {
        if (job == null) return
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 31),
            StringDecoder.decode(byteArrayOf(), 118)
        )
        job?.cancel()
        job = null
    }

    /** Called when the scheduled delay elapses. */
    abstract fun onTimeout()
}
