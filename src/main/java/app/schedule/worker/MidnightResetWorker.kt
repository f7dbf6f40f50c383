/*
 * Runs a once-a-day job that advances a counter kept in the cache under PENDING_TAG, then
 * schedules its own next run. startWork launches a coroutine on the IO dispatcher and reads the
 * cache entry. It seeds the counter at 1, increments it, or leaves it unchanged, and reports the
 * first two cases through AnalyticsBridge. It then completes the future with success and asks
 * WorkScheduler for another run at 01:00:01 the next day, with the entry's update time deciding
 * whether an increment is due.
 */
package app.schedule.worker

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.config.ConfigKeys
import app.logging2.Logs
import app.strings.EncodedStrings
import com.google.common.util.concurrent.ListenableFuture
import com.textguard.strings.codec.StringDecoder
import java.util.Calendar
import kotlinx.coroutines.launch

class MidnightResetWorker(
    context: Context,
    params: WorkerParameters
) : ListenableWorker(context, params) {

    companion object {
        val TAG = ConfigKeys.workerTag()
        val PENDING_TAG = ConfigKeys.pendingTag()
        /**
         * The getter looks up the logger again on every access instead of keeping it.
         */
        private val log get() = Logs.getTagLogger(TAG)

        /**
         * The unique work name is the same string as the worker tag.
         */
        fun uniqueWorkName(): String = TAG
    }

    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture { completer ->
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                log.verboseShort(EncodedStrings.decode(byteArrayOf(), 122))

                val cacheManager = app.cache.store.impl.CacheManager
                val volInfo = cacheManager.getEntry(PENDING_TAG)
                val now = Calendar.getInstance()

                // A missing or zero entry seeds the counter at 1 instead of incrementing it.
                if (volInfo == null || volInfo.intValue == 0) {
                    log.verboseShort(StringDecoder.decode(byteArrayOf(), 229) + volInfo?.intValue + ")")
                    app.binding.timer.AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 175))
                    cacheManager.putInt(PENDING_TAG, 1)
                } else {
                    val dateTime1 = Calendar.getInstance().apply { timeInMillis = volInfo.updatedAt }
                    // The threshold is 01:00:01.000 on the day after the last update. For example,
                    // updatedAt of 23:30 on the 5th gives 01:00:01 on the 6th, so a run at 01:05
                    // on the 6th increments and a run at 00:30 warns and keeps the value.
                    val dateTime2 = Calendar.getInstance().apply {
                        timeInMillis = volInfo.updatedAt
                        add(Calendar.DAY_OF_MONTH, 1)
                        set(Calendar.HOUR_OF_DAY, 1)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 1)
                        set(Calendar.MILLISECOND, 0)
                    }
                    log.infoShort(WorkScheduler.formatDateTime(dateTime1) + StringDecoder.decode(byteArrayOf(), 208) + WorkScheduler.formatDateTime(dateTime2) + EncodedStrings.decode(byteArrayOf(), 172) + WorkScheduler.formatDateTime(now))
                    if (now.after(dateTime2)) {
                        log.verboseShort(StringDecoder.decode(byteArrayOf(), 206) + volInfo.intValue + StringDecoder.decode(byteArrayOf(), 27) + (volInfo.intValue + 1) + ")")
                        app.binding.timer.AnalyticsBridge.sendRaw(EncodedStrings.decode(byteArrayOf(), 192))
                        cacheManager.putInt(PENDING_TAG, volInfo.intValue + 1)
                    } else {
                        log.warn(StringDecoder.decode(byteArrayOf(), 196) + volInfo.intValue + ")")
                    }
                }

                // The future completes before the rescheduling below, so the scheduling happens
                // after WorkManager already treats this work as finished.
                completer.set(Result.success())

                // Reschedule for 01:00:01 of the following day
                val nextMidnightCal = Calendar.getInstance()
                nextMidnightCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(
                    Calendar.DAY_OF_MONTH), 1, 0, 1)
                // Adding a day after setting the time always targets tomorrow; a run at 01:00:05
                // on the 6th gives 01:00:01 on the 7th.
                nextMidnightCal.add(Calendar.DAY_OF_MONTH, 1)
                // The delay is taken from the live clock, not from now, so time spent above is
                // subtracted; the division below truncates it to whole seconds.
                val delayMs = nextMidnightCal.getTimeInMillis() - System.currentTimeMillis()

                log.verboseShort(StringDecoder.decode(byteArrayOf(), 207) + WorkScheduler.formatDateTime(nextMidnightCal) + StringDecoder.decode(byteArrayOf(), 78) + WorkScheduler.formatDuration(delayMs) + ")")
                val nextDelaySeconds = delayMs / 1000
                WorkScheduler.scheduleWorker(nextDelaySeconds)
            }
            // The returned string only labels the future for debugging.
            TAG
        }
}
