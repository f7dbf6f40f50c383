/*
 * Background task that posts the type of the tracker's pending entry, if any, to its messages and
 * always reports success; retries go on only while the tracker's verbose flag is on and its
 * pending queue is non-empty.
 */
package app.ad.task

import app.ads.loader.EventTracker2 as EventTracker
import app.background.work.TaskBase
import com.strings.codec.runtime.StringDecoder

class ShowTask : TaskBase() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 89)
    }

    override val tag: String
        get() = StringDecoder.decode(byteArrayOf(), 62)

    override fun getBackoffDelay(attempt: Int): Long {
        // The attempt number is ignored, so every retry waits the same timeoutMillis.
        return EventTracker.instance.timeoutMillis
    }

    override fun shouldRetry(): Boolean {
        // 开关开启且待处理队列非空时才继续重试
        return EventTracker.instance.verbose && EventTracker.instance.pending.isNotEmpty()
    }

    override suspend fun runTask(): Boolean {
        // 取出待处理条目并发布其类型
        EventTracker.instance.pendingEntry?.let {
            EventTracker.instance.messages.postValue(it.entry.type)
        }
        return true
    }

}
