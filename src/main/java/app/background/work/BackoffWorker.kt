/*
 * Runs a subclass's suspend job on a main-thread coroutine scope, turns its outcome into a
 * WorkManager future, and may then ask TaskScheduler to run the same worker class again. startWork
 * calls doWork and recordAttempt, sets the result, and in its finally block builds a delay from
 * readBackoffPolicy and computeDelay. Attempt counts live in a companion map keyed by a work id
 * from inputData, so all instances in the process share them.
 */
package app.background.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ad.log.LogForest
import app.security.strings.codec.text.TextDecoder
import com.google.common.util.concurrent.ListenableFuture
import com.strings.guard.codec.StringDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BackoffWorker(context: Context, parameters: WorkerParameters) :
    ListenableWorker(context, parameters) {
    // 获取当前任务已执行的次数

    open val recordedAttemptCount: Int
        get() {
            val workId = inputData.getString(
                StringDecoder.decode(byteArrayOf(), 208)
            )
            // A null or unseen id yields 0.
            return retryCounts[workId] ?: 0
        }

    // 获取任务的最大重试时长
    open val maxDurationMillis: Long
        get() = Companion.maxDurationMillis

    // 获取任务之间的最小间隔时长
    open val minIntervalMillis: Long
        get() = Companion.minIntervalMillis

    // 判断任务是否应该被重新调度
    abstract fun shouldReschedule(): Boolean

    // 任务的核心执行逻辑，返回任务是否成功
    abstract suspend fun doWork(): Boolean

    // 记录任务的执行次数（成功时增加计数）
    open fun recordAttempt(success: Boolean) {
        if (!success) {
            return
        }

        // 获取任务ID，并更新重试次数
        val workId =
            inputData.getString(TextDecoder.decode(byteArrayOf(), 58))
        if (workId != null) {
            // Reads the current count and stores it plus one, so a stored 2 becomes 3.
            retryCounts[workId] = recordedAttemptCount + 1
        }
    }

    // 从 inputData 中读取 BackoffPolicy2 实例
    open fun readBackoffPolicy(): BackoffPolicy2? {
        val key = inputData.getString(
            StringDecoder.decode(byteArrayOf(), 126)
        )
        // With no key, the policy is null and computeDelay falls back to minIntervalMillis.
        return key?.let {
            TaskScheduler.loadRecord(it)
        }
    }

    // 根据任务的执行次数和策略计算下次任务的延迟时间
    open fun computeDelay(runAttemptCount: Int, policy: BackoffPolicy2?): Long {
        if (policy == null) {
            return minIntervalMillis
        }
        val baseDuration = policy.durationMillis

        // 如果策略为指数退避且不超出最大限制
        if (policy.isExponential && baseDuration <= maxDurationMillis) {
            // With the 240-minute maximum (14,400,000 ms) and a 3,600,000 ms exponential base,
            // this returns 10,800,000 ms. A base equal to the maximum gives 0, which skips
            // rescheduling.
            return maxDurationMillis - baseDuration
        }

        // 默认返回最小间隔时长
        return minIntervalMillis
    }

    // 异步任务执行入口，返回 ListenableFuture<Result>
    override fun startWork(): ListenableFuture<Result?> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val scope = MainScope()
            scope.launch {
                try {
                    val success = doWork()
                    recordAttempt(success)
                    // A false result reports failure and leaves the count unchanged.
                    completer.set(if (success) Result.success() else Result.failure())
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogForest.instance
                        .tagged(StringDecoder.decode(byteArrayOf(), 68))
                        .error(
                            TextDecoder.decode(byteArrayOf(), 172),
                            TextDecoder.decode(byteArrayOf(), 156) + e.message
                        )
                    // The exception fails the future; recordAttempt is skipped, so the count stays
                    // the same.
                    completer.setException(e)
                } finally {
                    // 任务执行后尝试重新调度
                    if (shouldReschedule()) {
                        val policy = readBackoffPolicy() // 从 inputData 中读取策略
                        val runAttemptCount = recordedAttemptCount // 获取当前执行次数
                        val delay = computeDelay(runAttemptCount, policy)
                        if (delay != 0L) {
                            // Adds 100 ms, so 120,000 becomes 120,100, and schedules the runtime
                            // subclass.
                            TaskScheduler.schedule(this@BackoffWorker.javaClass, delay + 100) // 执行调度
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Held only in memory, so counts are lost when the process ends.
         */
        private val retryCounts = HashMap<String, Int>()

        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val attemptKey = TextDecoder.decode(byteArrayOf(), 236)

        // 获取任务的最小间隔时长（可被外部访问）
        val minIntervalMillis: Long = TimeUnit.MINUTES.toMillis(2)

        // 获取任务的最大重试时长
        val maxDurationMillis: Long = TimeUnit.MINUTES.toMillis(240)
    }
}
