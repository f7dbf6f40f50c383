/*
 * Schedules and cancels one-time WorkManager jobs for BackoffWorker subclasses, using the worker's
 * class name as the unique work name, and keeps a small per-worker record of the last run. The
 * schedule method turns an optional builder lambda into constraints, logs the request, puts the
 * class name into the input data and enqueues the job. The cancel method removes the job by that
 * same name. The saveRecord method stores a BackoffPolicy2 under the class name, and getRecord and
 * loadRecord read it back, returning null if reading fails.
 */
package app.background.work

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ad.log.LogForest
import app.ad.log.log
import app.ad.storage.PreferenceStore
import app.network2.AppContext
import app.network2.JsonUtils
import app.util.codec.helper.core.StringCodec
import app.util.text.helper.MiscHelper
import com.stringguard.runtime.codec.StringDecoder
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

object TaskScheduler {

    private val gson: Gson by lazy { Gson() }
    private val tagKey: String = StringDecoder.decode(byteArrayOf(), 133)

    // 任务标签
    val workTag: String = StringDecoder.decode(byteArrayOf(), 229)

    /**
     * 调度任务
     *
     * @param worker             Worker 类
     * @param delayInMillis      延迟时间
     * @param constraint         任务约束条件 wifi 充电等
     * @param existingWorkPolicy 重复任务处理 一般用 REPLACE
     */
    fun schedule(
        worker: Class<out BackoffWorker>,
        delayInMillis: Long = 0,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
        constraint: (Constraints.Builder.() -> Unit)? = null,
    ) {
        // 约束条件（如是否需要联网）与延迟任务一块设置
        val constraints = Constraints.Builder().apply(constraint ?: {}).build()

        // 记录当前的 worker 信息
        LogForest.instance.tagged(StringDecoder.decode(byteArrayOf(), 6)).log(StringCodec.decode(byteArrayOf(), 113), MiscHelper.buildWithLong(byteArrayOf(), 120, StringBuilder().apply { MiscHelper.appendLabeled(byteArrayOf(), 59, this, worker.name) }, delayInMillis))
        val data = Data.Builder().putString(StringDecoder.decode(byteArrayOf(), 100), worker.name).build()
        // The delay is given in milliseconds, so with the default of 0 the job can run as soon as
        // its constraints are met.
        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(worker).setConstraints(constraints).setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS).setInputData(data).build()
        // Only one pending request per worker class exists under this name, and with the default
        // REPLACE policy, scheduling again cancels the pending request and starts its delay over.
        WorkManager.getInstance(AppContext.context).enqueueUniqueWork(worker.name, existingWorkPolicy, workRequest)
    }

    /**
     * 取消任务
     *
     * @param worker Worker 类
     */
    fun cancel(worker: Class<out BackoffWorker>) {
        LogForest.instance.tagged(StringDecoder.decode(byteArrayOf(), 130)).log(StringDecoder.decode(byteArrayOf(), 216), MiscHelper.buildWithString(byteArrayOf(), 145, StringBuilder(), worker.name))
        // Uses the same class-name key as schedule, so this only affects work enqueued through
        // that method.
        WorkManager.getInstance(AppContext.context).cancelUniqueWork(worker.name)
    }

    /**
     * 加载最后一次的记录信息
     */
    fun loadRecord(key: String): BackoffPolicy2? {
        try {
            // Reads the stored JSON with an empty-string default, and any exception thrown while
            // reading or parsing is swallowed so the caller gets null instead.
            return JsonUtils.fromJson3(PreferenceStore.getInstance().getString(key, ""), BackoffPolicy2::class.java)
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * 获取最后一次的任务调度记录
     */
    fun getRecord(worker: Class<out BackoffWorker>): BackoffPolicy2? {
        try {
            // The lookup key is the worker's fully qualified class name, the same key saveRecord
            // writes.
            return loadRecord(worker.name)
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * 记录最后一次的任务调度信息
     */
    fun saveRecord(worker: Class<out BackoffWorker>, alive: Boolean) {
        // Overwrites the previous record with wall-clock time and the flag, so saving at 1000 ms
        // with alive true stores (1000, true).
        PreferenceStore.getInstance().putObject(worker.name, BackoffPolicy2(System.currentTimeMillis(), alive))
    }
}
