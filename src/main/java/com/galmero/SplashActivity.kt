/*
 * Runs a splash screen as two queued tasks after router autowiring and reading three intent
 * extras. The first task suspends until a loading fragment emits or an ad launch reports LOADED or
 * CLOSED, and it resumes at once for any other flow type. The second hands pageId, redirectPath
 * and a SplashRouteLambda to the ad source callback, which can navigate away and finish the
 * activity. The queue is drained in the lifecycle coroutine scope.
 */
package com.galmero

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import com.support.strings.codec.StringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import app.base.ui.BaseActivity2
import app.task.queue.TaskQueue
import app.logging2.Logs
import lib.feature.launch.source.flow.AdSourceUtil
import app.crashlog.StatusBarHelper
import app.lifecycle.fragment.LoadingFragment
import app.launch.links.ActivityLauncher
import lib.text.codec.runtime.impl.StringCodec
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Route(path = "/open/fragment/splash")
class SplashActivity : BaseActivity2() {

    /**
     * Each of these three fields is replaced in setupContent by its intent extra, or by an empty
     * string when that extra is absent.
     */
    @JvmField
    var flowType: String = ""

    @JvmField
    var pageId: String = ""

    @JvmField
    var redirectPath: String = ""

    override fun setupContent() {
        // Let the router's autowired service inject this activity
        ARouter.getInstance().build("/arouter/service/autowired").navigation()?.let {
            (it as AutowiredService).autowire(this)
        }

        flowType = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 236)).orEmpty()
        pageId = intent.getStringExtra(StringCodec.decode(byteArrayOf(), 173)).orEmpty()
        redirectPath = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 144)).orEmpty()

        StatusBarHelper.setImmersiveMode(window)
        val scope = lifecycleCoroutineScope
        val queue = TaskQueue.create()
        queue.enqueue(object : TaskQueue.Task() {
            override suspend fun run(): Boolean {
                return suspendCoroutine<Boolean> { result ->
                    val continuation = TaskQueue.OnceContinuation(result)
                    // An empty or unrecognised flowType falls to the last branch and resumes
                    // immediately with true.
                    if (flowType == SplashFlow.FRAGMENT_FLOW.value()) {
                        // Any emitted item resumes with true, and the item itself is ignored.
                        LoadingFragment.newInstance().observeResult(supportFragmentManager).subscribeBy(onNext = { _ -> continuation.resume(true) })
                    } else if (flowType == SplashFlow.ACTIVITY_FLOW.value()) {
                        // StatusConsumer resumes only on LOADED or CLOSED, so a FAILED or READY
                        // status shows a message and leaves this task suspended.
                        ActivityLauncher.launchKeyDefault(this@SplashActivity, StringDecoder.decode(byteArrayOf(), 103), StatusConsumer(continuation))
                    } else {
                        continuation.resume(true)
                    }
                }
            }
        })
        queue.enqueue(object : TaskQueue.Task() {
            override suspend fun run(): Boolean {
                // SplashRouteLambda does nothing for an empty destination and otherwise finishes
                // this activity and navigates.
                AdSourceUtil.InstanceHolder.getInstance().instanceLoadCallback(pageId, redirectPath, SplashRouteLambda(this@SplashActivity))
                return false
            }
        })
        // Drained as a coroutine, so setupContent returns while the tasks are still suspended.
        scope.launch {
            queue.drain()
        }
    }

    companion object {
        /**
         * A getter, so each read asks Logs for the tagged logger again instead of keeping one
         * instance.
         */
        private val routerService: Logs.Logger2
            get() = Logs.getTagLogger(StringCodec.decode(byteArrayOf(), 155))
    }

}
