/*
 * Requests a permission through the held activity and returns whether it was granted. It first
 * logs an analytics event, then takes the activity with requireTarget. It suspends until the
 * listener registered with EventRouter under a rationale-dependent name receives onCreate (true)
 * or onStart (false). After it resumes, it registers new plain listeners for three more event
 * names and returns the outcome as a successful Result.
 */
package app.fragment.work

import androidx.fragment.app.FragmentActivity
import app.binding.timer.AnalyticsBridge
import app.cache.request.FetchRequest
import app.event.dispatch.EventRouter
import app.events.api.LoggingListener
import app.analytics.event.ConfigStore
import app.text.codec.strings.decoding.TextDecoder
import com.strings.codec.decode.StringDecoder
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 用于请求 Activity 权限的类，并通过 WeakReference 持有 Activity。
 * @param rationale 决定使用哪一组事件名称的标志。
 * @param activity 需要管理的 Activity。
 */
class ActivityPermissionRequest(private val rationale: Boolean, activity: FragmentActivity) : WeakRefRequest<FragmentActivity>(activity) {

    /**
     * 获取超时时间（毫秒）。
     *
     * @return 超时时间（毫秒）。
     */
    override fun getTimeoutMillis(): Long {
        // The config value is read as seconds: "20" becomes 20000 ms, while a value that doesn't
        // parse as a whole number falls back to 15, giving 15000 ms.
        val seconds = ConfigStore.getString(TextDecoder.decode(byteArrayOf(), 233)).toLongOrNull() ?: 15L
        return seconds * 1000L
    }

    /**
     * 获取此请求的名称。
     *
     * @return 名称。
     */
    override fun getPermissionName(): String {
        return TextDecoder.decode(byteArrayOf(), 79)
    }

    /**
     * 实现基类中的抽象方法，用于请求权限。
     *
     * @return 包含监听器回调结果的 Result。
     */
    override suspend fun requestPermission(): Result<Boolean> {
        // 上报事件
        AnalyticsBridge.logEvent(
            StringDecoder.decode(byteArrayOf(), 88),
            mapOf(
                (TextDecoder.decode(byteArrayOf(), 118) + if (rationale) StringDecoder.decode(byteArrayOf(), 231) else TextDecoder.decode(byteArrayOf(), 240)) to
                    TextDecoder.decode(byteArrayOf(), 251)
            )
        )

        // Throws NullPointerException if the activity has been collected; by then the analytics
        // event has already been logged.
        val currentActivity = requireTarget()

        // 使用协程挂起来等待回调结果
        val granted = suspendCancellableCoroutine<Boolean> { continuation ->
            val loggingListener: Ref.ObjectRef<LoggingListener?> = Ref.ObjectRef()
            // The listener is built before registration, so element is non-null at the EventRouter
            // call, and the holder lets the callback drop its own reference once it has resumed.
            loggingListener.element = ActivityPermissionCallback(continuation, loggingListener)

            // The rationale flag picks which event name the waiting listener listens under.
            val eventName = if (rationale) {
                TextDecoder.decode(byteArrayOf(), 167)
            } else {
                StringDecoder.decode(byteArrayOf(), 149)
            }

            // The coroutine stays suspended until this listener's onCreate or onStart runs, or
            // until the caller is cancelled.
            EventRouter.instance.onStopped(currentActivity, eventName, loggingListener.element!!)
        }

        // 对以下事件传入新的空监听器
        EventRouter.instance.onStopped(currentActivity, if (rationale) StringDecoder.decode(byteArrayOf(), 175) else StringDecoder.decode(byteArrayOf(), 103), LoggingListener())
        // This name and the next are registered whatever rationale is, and only after the wait
        // above has finished.
        EventRouter.instance.onStopped(currentActivity, StringDecoder.decode(byteArrayOf(), 181), LoggingListener())
        EventRouter.instance.onStopped(currentActivity, TextDecoder.decode(byteArrayOf(), 68), LoggingListener())
        // Holds true if onCreate arrived first and false if onStart did.
        return Result.success(granted)
    }

    /**
     * 用于处理权限请求结果的内部监听器类。
     *
     * @param continuation 协程的 continuation 对象。
     * @param loggingListener 存储自身引用以便稍后清理的变量。
     */
    private class ActivityPermissionCallback(
        private val continuation: kotlinx.coroutines.CancellableContinuation<Boolean>,
        private val loggingListener: Ref.ObjectRef<LoggingListener?>
    ) : LoggingListener() {

        /**
         * Resumes the waiting request with true.
         */
        override fun onCreate(event: FetchRequest) {
            super.onCreate(event)
            // 以 true 恢复协程
            if (continuation.isActive) {
                // The isActive check keeps a later callback from resuming a continuation that has
                // already been completed or cancelled.
                continuation.resume(true)
            }
            // 清理引用
            loggingListener.element = null
        }

        /**
         * Resumes with false, so whichever of onCreate and onStart arrives first decides the
         * result.
         */
        override fun onStart(event: FetchRequest) {
            super.onStart(event)
            // 以 false 恢复协程
            if (continuation.isActive) {
                continuation.resume(false)
            }
            // 清理引用
            loggingListener.element = null
        }
    }
}
