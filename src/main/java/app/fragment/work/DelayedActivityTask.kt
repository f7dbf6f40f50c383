/*
 * Waits until a configured number of seconds have passed since startTime, then loads two ads one
 * after the other and returns only after the second load reports back. execute reads the delay
 * setting and logs an analytics event with the elapsed and remaining time. It then waits if needed
 * and suspends on a continuation. launchWithLog starts each load in the activity's lifecycleScope.
 * The first load's callback starts the second, and the second's callback resumes execute.
 * skipDelay both skips the wait and picks a different pair of ad config ids.
 */
package app.fragment.work

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.text.codec.strings.StringDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.binding.timer.AnalyticsBridge
import app.binding.timer.AppSdk
import app.ads.sdk.loader.source.AdSourceUtil
import app.analytics.event.ConfigStore
import app.event.dispatch.EventRouter
import app.events.api.LoggingListener
import app.cache.request.FetchRequest
import app.logging2.Logs
import app.util.strings.decode.TextDecoder
import app.util.text.helper.MiscHelper

/**
 * 延迟Activity任务类
 * 等待剩余时延后依次执行两次加载
 */
class DelayedActivityTask(
    private val skipDelay: Boolean,
    var startTime: Long,
    activity: FragmentActivity
) : WeakRefRequest<FragmentActivity>(activity) {

    override fun getLogTag(): String {
        return TextDecoder.decode(byteArrayOf(), 0)
    }

    override suspend fun execute(): Result<Boolean> {
        val activity = requireTarget()

        // 读取延迟秒数配置，默认 10 秒
        val delaySeconds = ConfigStore.getString(StringDecoder.decode(byteArrayOf(), 82))
            .toIntOrNull() ?: 10
        // Multiplying the Int by a Long literal gives a Long product. A config value that is not
        // an integer falls back to 10, giving 10000 ms.
        val delayMillis = delaySeconds * 1000L

        getTracker().verboseShort(StringDecoder.decode(byteArrayOf(), 22) + startTime + "]")

        // 计算需要延迟的时间
        val elapsed = System.currentTimeMillis() - startTime
        // This is the wait still left. With a 10000 ms delay and 3500 ms elapsed, it is 6500 ms.
        // Once elapsed passes the delay, the value is negative and no wait happens.
        val sinceStart = delayMillis - elapsed

        // A missing extra becomes an empty string, so the analytics map never holds null.
        val source = activity.intent.getStringExtra(
            StringDecoder.decode(byteArrayOf(), 159)
        ) ?: ""
        AnalyticsBridge.logEvent(
            StringDecoder.decode(byteArrayOf(), 208),
            mapOf(
                StringDecoder.decode(byteArrayOf(), 155) to TextDecoder.decode(byteArrayOf(), 27),
                StringDecoder.decode(byteArrayOf(), 177) to source,
                StringDecoder.decode(byteArrayOf(), 111) to "$elapsed",
                TextDecoder.decode(byteArrayOf(), 200) to "$sinceStart"
            )
        )

        // 需要等待
        if (!skipDelay && sinceStart > 0L) {
            // Not reached when skipDelay is set or nothing is left to wait.
            delay(sinceStart)
        }

        coroutineScope {
            // Suspends until the second load's callback resumes it. If the calling coroutine is
            // cancelled first, it ends with a CancellationException instead.
            suspendCancellableCoroutine<Unit> { continuation ->
                val adConfigId = if (AppSdk.isInitDone()) {
                    // The id depends on whether AppSdk has finished initialising. It is ignored
                    // when skipDelay is set.
                    TextDecoder.decode(byteArrayOf(), 229)
                } else {
                    TextDecoder.decode(byteArrayOf(), 95)
                }

                launchWithLog(
                    adConfigId = if (skipDelay) {
                        StringDecoder.decode(byteArrayOf(), 12)
                    } else {
                        adConfigId
                    },
                    lifecycleOwner = activity,
                    consumer = object : Consumer<Boolean> {
                        // Runs when the first load reports through onStart or onFinish, and starts
                        // the second load from there.
                        override fun accept(t: Boolean?) {
                            // 第一个广告完成后加载第二个
                            launchWithLog(
                                adConfigId = if (skipDelay) {
                                    TextDecoder.decode(byteArrayOf(), 149)
                                } else {
                                    StringDecoder.decode(byteArrayOf(), 82)
                                },
                                lifecycleOwner = activity,
                                consumer = object : Consumer<Boolean> {
                                    override fun accept(t: Boolean?) {
                                        // The listener can call accept from both onStart and
                                        // onFinish. This check stops a second resume, which would
                                        // throw IllegalStateException.
                                        if (continuation.isActive) {
                                            continuation.resume(Unit)
                                        }
                                    }
                                }
                            )
                        }
                    }
                )

            }
        }
        // Reached only after the continuation is resumed, so success means both loads have
        // reported.
        return Result.success(true)
    }

    private fun launchWithLog(
        adConfigId: String,
        lifecycleOwner: LifecycleOwner,
        consumer: Consumer<Boolean>
    ) {
        // Only logs when AdSourceUtil says the id is not loaded yet. The load below starts in
        // either case.
        if (!AdSourceUtil.getInstance().isLoaded(adConfigId)) {
            val tracker = getTracker()
            val builder = StringBuilder()
            MiscHelper.appendDecoded(byteArrayOf(), 11, builder, adConfigId)
            tracker.verboseShort(builder.append(StringDecoder.decode(byteArrayOf(), 19)).toString())
            val tag = TextDecoder.decode(byteArrayOf(), 235)
            val message = MiscHelper.appendDecodedToString(byteArrayOf(), 51, StringBuilder(), adConfigId)
            MiscHelper.emitDecoded(byteArrayOf(), 205, message, tag)
        }
        val lifecycleScope = lifecycleOwner.lifecycleScope
        // The load is tied to the owner's lifecycleScope, which is cancelled when the owner is
        // destroyed. The listener then may never call the consumer.
        lifecycleScope.launch {
            ThreadSwitcher.runWithOwner(lifecycleOwner) {
                EventRouter.instance
                    .onStarted(lifecycleOwner, adConfigId, object : LoggingListener() {
                        override fun onStart(request: FetchRequest) {
                            consumer.accept(true)
                        }

                        // Only logs. It does not call the consumer, so the chain keeps waiting for
                        // onStart or onFinish.
                        override fun onPause(request: FetchRequest) {
                            val tag = TextDecoder.decode(byteArrayOf(), 120)
                            val message = TextDecoder.decode(byteArrayOf(), 73) + adConfigId
                            MiscHelper.emitDecoded(byteArrayOf(), 25, message, tag)
                        }

                        override fun onFinish(request: FetchRequest) {
                            consumer.accept(true)
                        }
                    })
            }
        }

    }

    /**
     * Fetches a logger from Logs.getTagLogger on every call rather than keeping one.
     */
    private fun getTracker(): Logs.Logger2 {
        return Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 60))
    }
}
