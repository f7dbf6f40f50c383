/*
 * Schedules two unique one-time WorkManager jobs and offers small time-formatting helpers.
 * refreshEnabledState must run first, because it sets the shared disabled flag from the current
 * process name. Both scheduling calls return at once while that flag is true. scheduleWorker
 * replaces any pending MidnightResetWorker request. ensureScheduled first asks WorkManager for
 * ThrottledSyncWorker's state on a background executor and enqueues only when nothing is pending
 * or running. Both requests get their backoff and initial delay from buildDelayedRequest.
 */
package app.schedule.worker

import android.content.Context
import androidx.annotation.IntRange
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.base.ui.AppHolder
import app.binding.timer.AppSdk
import app.cache.ProcessNameReader
import app.download.scheduler.SchedulerExecutor
import app.util.codec.decode.text.TextDecoder
import app.util.text.helper.MiscHelper
import com.google.common.util.concurrent.ListenableFuture
import com.strings.codec.core.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar

/**
 * Enqueues the unique one-time work requests of [MidnightResetWorker] and
 * [ThrottledSyncWorker], unless [refreshEnabledState] ruled out the current
 * process.
 */
object WorkScheduler {
    const val ONE_HOUR_SECONDS = 60L * 60L
    /**
     * Linear backoff step: a failed run retries after 15, then 30, then 45 seconds, and so on.
     */
    const val BACKOFF_SECONDS = 15L

    // True when the current process must not schedule any work
    private var disabled = false

    private val context: Context
        get() = AppHolder.getApplication()

    @JvmStatic
    fun formatDateTime(calendar: Calendar): String {
        val cal = calendar
        val year = cal.get(Calendar.YEAR)
        // Calendar months start at zero, hence the plus one. No field is zero-padded, so single
        // digits stay one character.
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val min = cal.get(Calendar.MINUTE)
        val sec = cal.get(Calendar.SECOND)

        return "$year-$month-$day $hour:$min:$sec"
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        // Takes milliseconds. For example, 3,725,000 gives second 3725, minute 62 and hour 1, so
        // the result is 1:2:5 with no padding.
        val second = duration / 1000
        val minute = second / 60
        val hour = minute / 60

        return "$hour:${minute - hour * 60}:${second - minute * 60}"
    }

    private fun buildDelayedRequest(
        requestBuilder: OneTimeWorkRequest.Builder,
        delay: Long
    ): OneTimeWorkRequest.Builder {
        // Requires a connected network and retries linearly; ScheduleCheckTask later overrides the
        // network constraint.
        val result = requestBuilder
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, BACKOFF_SECONDS, java.util.concurrent.TimeUnit.SECONDS)

        // A zero or negative delay sets no initial delay, so the request runs as soon as its
        // constraints allow.
        if (delay > 0) {
            result.setInitialDelay(delay, java.util.concurrent.TimeUnit.SECONDS)
        }

        return result
    }

    /**
     * Returns the distance in seconds between the given second and the
     * current second-of-minute, or the given second itself when both match.
     */
    @JvmStatic
    fun secondsUntilDelay(
        @IntRange(from = 0, to = 60) second: Int
    ): Int {
        val now = Calendar.getInstance()
        // For example, second 30 requested at second 45 gives -15, which is returned as 15. At
        // second 30 the difference is 0, so 30 itself is returned.
        val delay = second - now.get(Calendar.SECOND)
        return if (Math.abs(delay) > 0) Math.abs(delay) else second
    }

    fun scheduleWorker(delay: Long) {
        if (disabled) { return }
        val workManager = WorkManager.getInstance(context)
        val request = buildDelayedRequest(
            OneTimeWorkRequest.Builder(MidnightResetWorker::class.java), delay
        ).build()

        // REPLACE cancels a pending or running request with the same name, so each call restarts
        // the delay from now.
        workManager.enqueueUniqueWork(
            MidnightResetWorker.uniqueWorkName(),
            ExistingWorkPolicy.REPLACE,
            request
        )

        val logger = AppSdk.logger
        val builder = StringBuilder()
        MiscHelper.appendDecoded(byteArrayOf(), 226, builder, delay)
        logger.infoShort(builder.append(StringDecoder.decode(byteArrayOf(), 64)).toString())
    }

    fun refreshEnabledState() {
        val reader = ProcessNameReader
        val processName = reader.getCurrentProcessName()
        // Stored for every later scheduling call. Until this runs, disabled stays false and
        // scheduling proceeds in any process.
        disabled = reader.isForeignProcess(context, processName)
    }

    fun ensureScheduled(delay: Long) {
        if (disabled) { return }
        val workManager = WorkManager.getInstance(context)
        // The query is asynchronous, and the enqueue decision happens in ScheduleCheckTask once
        // the future completes.
        val listenableFuture = workManager.getWorkInfosForUniqueWork(
            ThrottledSyncWorker.uniqueWorkName())

        // The listener runs on the RxJava io scheduler through SchedulerExecutor, not on the
        // caller's thread.
        val executeTask = SchedulerExecutor(Schedulers.io())
        listenableFuture.addListener(ScheduleCheckTask(
            listenableFuture, delay, workManager),
            executeTask)
    }

    private class ScheduleCheckTask(
        private val future: ListenableFuture<List<WorkInfo>>,
        private val delay: Long,
        private val manager: WorkManager
    ) : Runnable {

        override fun run() {
            var info: WorkInfo? = null
            try {
                // get does not block here because listeners run only after the future completes.
                // Any exception leaves info null, which is treated like no existing work.
                val infoList = future.get()
                info = infoList?.firstOrNull()
            } catch (_: Throwable) {
            }

            // Enqueues only when no request exists or the previous one succeeded, failed or was
            // cancelled. An enqueued, blocked or running one is left alone and only logged.
            if (null == info || info.state.isFinished) {
                // Constraints.NONE replaces the network requirement set by buildDelayedRequest, so
                // this job can run without connectivity. The backoff and initial delay are kept.
                val request = buildDelayedRequest(OneTimeWorkRequest.Builder(ThrottledSyncWorker::class.java), delay)
                    .setConstraints(Constraints.NONE)
                    .build()

                manager.enqueueUniqueWork(
                    ThrottledSyncWorker.uniqueWorkName(),
                    ExistingWorkPolicy.REPLACE,
                    request
                )
                AppSdk.logger.infoShort(
                    TextDecoder.decode(byteArrayOf(), 194)
                            + "$delay" + StringDecoder.decode(byteArrayOf(), 223)
                )
            } else {
                AppSdk.logger.verboseShort(ThrottledSyncWorker.uniqueWorkName() + StringDecoder.decode(byteArrayOf(), 79))
            }
        }
    }
}
