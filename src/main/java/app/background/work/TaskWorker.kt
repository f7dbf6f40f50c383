/*
 * Runs tasks through WorkManager. enqueue stores a task's class name in the request input and
 * registers the request as unique work under that name. doWork later creates the class through its
 * no-argument constructor and runs it. After every run, whether it succeeds, fails or throws, the
 * created task is asked whether to retry and, if so, is enqueued again with its own backoff delay.
 * cancelTask cancels by the same class-derived name.
 */
package app.background.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.ad.callback.ResultCallback
import app.ad.log.LogUtils
import app.network2.AppContext
import app.ad.log.LogUtils as AppLogger
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.TextBuilder
import com.codec.runtime.strings.StringDecoder
import java.util.concurrent.TimeUnit

class TaskWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        var task: Task? = null
        return try {
            // A missing or empty name fails the work before any task exists, so the finally block
            // schedules nothing.
            val taskClassName = inputData.getString(TextDecoder.decode(byteArrayOf(), 149))
            if (taskClassName.isNullOrEmpty()) {
                LogUtils.log(TextDecoder.decode(byteArrayOf(), 99), StringDecoder.decode(byteArrayOf(), 83))
                return Result.failure()
            }
            val clazz = Class.forName(taskClassName)
            // Rejecting classes outside Task keeps the instance below from being an unrelated
            // type.
            if (!Task::class.java.isAssignableFrom(clazz)) {
                AppLogger.log(
                    StringDecoder.decode(byteArrayOf(), 165),
                    "${StringDecoder.decode(byteArrayOf(), 200)}$clazz${StringDecoder.decode(byteArrayOf(), 96)}"
                )
                return Result.failure()
            }
            task = clazz.newInstance() as? Task ?: run {
                LogUtils.log(TextDecoder.decode(byteArrayOf(), 132), StringDecoder.decode(byteArrayOf(), 196))
                return Result.failure()
            }
            // runTask's result is passed back to the task and also mapped directly to the
            // WorkManager Result.
            val success = task.runTask()
            AppLogger.log(TextDecoder.decode(byteArrayOf(), 97), "${TextDecoder.decode(byteArrayOf(), 64)}$success")
            task.setSucceeded(success)
            if (success) Result.success() else Result.failure()
        } catch (t: Throwable) {
            t.printStackTrace()
            // A thrown error makes the try expression null, which the elvis operator at the end
            // turns into failure; finally still runs first, so a created task can still be
            // rescheduled.
            null
        } finally {
            // Reschedules the task after its backoff delay whenever it asks to retry
            task?.let {
                if (it.shouldRetry()) {
                    // The attempt count is always requested for true, whatever the outcome; with
                    // TaskBase's default of 1 and a backoff of 500 ms, the task is re-enqueued
                    // after 501 ms.
                    enqueue(it.javaClass, it.getBackoffDelay(it.getAttemptsFor(true)) + 1)
                }
            }
        } ?: Result.failure()
    }

    companion object {
        @JvmField
        val ENCODED_TAG: String = TextDecoder.decode(byteArrayOf(), 93)
        private val TAG: String = StringDecoder.decode(byteArrayOf(), 207)

        fun <T : Task> enqueue(clazz: Class<T>, delay: Long = 0) {
            enqueue(clazz, delay, NoOpConstraints)
        }

        /**
         * The callback fills a fresh Constraints.Builder; NoOpConstraints adds nothing, so the
         * default overload enqueues with no constraints.
         */
        fun <T : Task> enqueue(clazz: Class<T>, delay: Long = 0, constraints: ResultCallback<Constraints.Builder>) {
            val constraintsObj = Constraints.Builder().apply { constraints.accept(this) }.build()
            val taskName = clazz.name

            val logTag = StringDecoder.decode(byteArrayOf(), 30)
            val message = StringBuilder()
            TextBuilder.appendWithString(byteArrayOf(), 41, message, taskName)
            LogUtils.log(logTag, TextBuilder.buildWithLong(byteArrayOf(), 67, message, delay))

            // The initial delay is read as milliseconds, and the class name travels in the input
            // data for doWork to load.
            val workRequest = OneTimeWorkRequest.Builder(TaskWorker::class.java)
                .setConstraints(constraintsObj)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.SECONDS)
                .setInputData(Data.Builder()
                    .putString(TextDecoder.decode(byteArrayOf(), 207), taskName)
                    .build())
                .build()
            // With REPLACE, enqueuing the same class again, including the reschedule from doWork,
            // supersedes any existing unique work of that name.
            WorkManager.getInstance(AppContext.context)
                .enqueueUniqueWork(taskName, ExistingWorkPolicy.REPLACE, workRequest)
        }

        fun <T : Task> cancelTask(clazz: Class<T>) {
            // The class name is the same unique-work name that enqueue registers, so this cancels
            // the request that enqueue made.
            val tag = clazz.name
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), 191),
                TextBuilder.buildWithString(byteArrayOf(), 211, StringBuilder(), tag)
            )
            WorkManager.getInstance(AppContext.context).cancelUniqueWork(tag)
        }

        private object NoOpConstraints : ResultCallback<Constraints.Builder> {
            override fun accept(input: Constraints.Builder) {
            }
        }
    }
}
