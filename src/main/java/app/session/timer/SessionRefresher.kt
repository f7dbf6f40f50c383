/*
 * Runs as a background task that calls shouldRetry and then clear on the shared AdSourceUtil
 * instance, logs a warning and stores the current time through lastRunMillis. The delay before the
 * next run depends on the request state cached in RequestConfig.
 */
package app.session.timer

import app.ad.storage.KeyValueStore
import app.ads.sdk.loader.source.AdSourceUtil
import app.ads.loader.RequestConfig
import app.background.work.TaskBase
import app.logging2.Logs
import app.util.strings.codec.StringCodec
import com.text.codec.runtime.StringDecoder

/**
 * Task that resets the ad manager and stores the time of its last run.
 */
class SessionRefresher : TaskBase() {

    // Read and written under separately encoded keys
    private var lastRunMillis: Long = 0L
        get() = KeyValueStore.getLong(StringDecoder.decode(byteArrayOf(), 229), 0L)
        set(value) {
            field = value
            KeyValueStore.putLong(StringDecoder.decode(byteArrayOf(), 51), value)
        }

    override suspend fun runTask(): Boolean {
        AdSourceUtil.getInstance().shouldRetry()
        AdSourceUtil.getInstance().clear()
        Logs.warnMessage(
            StringDecoder.decode(byteArrayOf(), 10),
            StringDecoder.decode(byteArrayOf(), 36),
        )

        // The time is stored only after the calls above return, so a call that throws leaves the
        // previous value in place.
        lastRunMillis = System.currentTimeMillis()
        // Reports success on every run that reaches this line.
        return true
    }

    override val tag: String
        get() = StringCodec.decode(byteArrayOf(), 193)

    companion object {
        // 3,600,000 ms is 60 minutes.
        private const val INTERVAL_MS = 3_600_000L
        // 300,000 ms is 5 minutes.
        private const val FALLBACK_RETRY_INTERVAL_MS = 300_000L

        @JvmField
        val WORK_NAME: String = StringDecoder.decode(byteArrayOf(), 176)

        @JvmField
        val WORK_TAG: String = StringDecoder.decode(byteArrayOf(), 214)
    }

    // An hour while the cached request state is successful, else five minutes
    override fun getBackoffDelay(retriesDone: Int): Long {
        val cachedState = RequestConfig.Companion.getInstance().cacheLiveData.value
        // A cache with no value yet is null and falls to the shorter delay.
        return if (cachedState != null && cachedState.isSuccess) {
            INTERVAL_MS
        } else {
            FALLBACK_RETRY_INTERVAL_MS
        }
    }
}
