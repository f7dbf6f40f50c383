package app.schedule.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.config.sync.ConfigRefresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One-time work that [WorkScheduler.ensureScheduled] enqueues at most once at a time:
 * asks [ConfigRefresher] on the main thread whether the remote config is due for a refresh.
 */
class ThrottledSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) { ConfigRefresher.refresh() }
        return Result.success()
    }

    companion object {
        fun uniqueWorkName(): String = "throttled_sync"
    }
}
