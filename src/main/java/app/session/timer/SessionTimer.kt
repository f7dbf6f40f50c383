package app.session.timer

import app.ad.log.log
import app.ad.storage.KeyValueStore
import app.analytics.event.ConfigReader
import app.api.model.DataRepository
import app.background.work.TaskBase
import app.link.open.ParamStore
import app.link.open.handle.ServiceHandle
import app.util.strings.codec.StringCodec
import app.util.text.helper.TextBuilder
import com.text.codec.runtime.StringDecoder
import app.network2.TokenHolder

/**
 * Task that counts its runs and, once it has run before, reloads the service
 * handle before asking the repository for a refresh.
 */
class SessionTimer : TaskBase() {

    override suspend fun runTask(): Boolean {
        TokenHolder.log(
            StringCodec.decode(byteArrayOf(), 88),
            StringCodec.decode(byteArrayOf(), 63) + lastFailedAt,
        )

        // After an earlier run, reload the service handle first
        if (lastFailedAt > 0) {
            val handle = ParamStore.getNavigation<ServiceHandle>(StringCodec.decode(byteArrayOf(), 218)) as ServiceHandle?
            handle?.reload()
        }

        return DataRepository.SessionHolder
            .instance
            .refreshDetail(lastFailedAt > 0)
    }

    override fun setSucceeded(success: Boolean) {
        lastFailedAt++
    }

    override val tag: String
        get() = StringDecoder.decode(byteArrayOf(), 173)

    // Configured interval, read in seconds and returned in milliseconds
    private fun intervalMillis(): Long = ConfigReader.longSetting1(21600L) * 1000L

    // Waits out the rest of the interval when the stored state allows it, else retries after five minutes
    override fun getBackoffDelay(retriesDone: Int): Long {
        val maxLifetimeNanos = intervalMillis()
        val currentEpochNanos = timingState.timestamp
        val hasAnchor = timingState.result
        val logTag = StringCodec.decode(byteArrayOf(), 179)
        val builder = StringBuilder()
        TextBuilder.appendBoolean(byteArrayOf(), 98, builder, hasAnchor)
        TextBuilder.appendLong(byteArrayOf(), 77, builder, currentEpochNanos)
        TokenHolder.log(
            logTag,
            TextBuilder.appendLongAndBuild(byteArrayOf(), 223, builder, maxLifetimeNanos),
        )
        return if (hasAnchor && currentEpochNanos <= maxLifetimeNanos) {
            maxLifetimeNanos - currentEpochNanos
        } else {
            SHORT_RETRY_NANOS
        }
    }

    companion object {
        const val REQUEST_DEDUP_TTL: Long = 21_600_000L

        private const val SHORT_RETRY_NANOS: Long = 300_000L

        var lastFailedAt: Int = 0

        // Loaded from storage on first use and written back on every change
        var timingState: TimedResult = KeyValueStore.getParcelable(
            StringCodec.decode(byteArrayOf(), 47),
            TimedResult::class.java,
        ) ?: TimedResult(0L, true)
            set(value) {
                field = value
                KeyValueStore.putParcelable(StringDecoder.decode(byteArrayOf(), 137), value)
            }

        @JvmField
        val WORK_NAME: String = StringCodec.decode(byteArrayOf(), 116)

        @JvmField
        val WORK_TAG: String = StringDecoder.decode(byteArrayOf(), 92)
    }
}
