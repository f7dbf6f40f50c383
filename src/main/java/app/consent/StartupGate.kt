/*
 * Holds startup until the repository's state LiveData emits or a timeout elapses, then reports
 * true to the caller. start stores the callback, observes the state and launches a
 * lifecycle-scoped delay. Whichever fires first calls complete, which records the current time,
 * invokes and clears the callback, and cancels the timeout job.
 */
package app.consent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.callback.ResultCallback
import app.api.model.DataRepository
import app.base.ui.AppHolder
import app.cache.ConnectivityChecker
import app.crashlog.DebugLog
import app.prefs.store.PrefsStore
import app.util.decode.helper.TextDecoder
import app.util.text.helper.MiscHelper
import com.text.codec.util.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StartupGate private constructor() {

    private var callback: ResultCallback<Boolean>? = null
    /**
     * Read again on each access: 5000 ms when a network is available, otherwise 0 ms, so delay
     * returns at once and the timeout path completes immediately.
     */
    val delayMillis: Long
        get() = if (ConnectivityChecker.isNetworkAvailable(
                AppHolder.getApplication()
            )) {
            5000 // 5 sec
        } else {
            0 // no delay
        }

    fun start(activity: FragmentActivity, cb: ResultCallback<Boolean>) {
        callback = cb

        // Observe state changes
        val repo = DataRepository.getInstance()
        val stateLiveData = repo.getStateLiveData()

        // Bound to the activity's lifecycle, so emissions arrive only while it is active, and the
        // observer is removed when it is destroyed.
        stateLiveData.observe(activity) { state ->
            DebugLog.logWarning(
                StringDecoder.decode(byteArrayOf(), 221),
                TextDecoder.decode(byteArrayOf(), 163) + state.data
            )
            complete(TextDecoder.decode(byteArrayOf(), 195))
        }

        // Start delay timeout
        job = activity.lifecycleScope.launch {
            val d = delayMillis
            DebugLog.logWarning(
                TextDecoder.decode(byteArrayOf(), 73),
                StringDecoder.decode(byteArrayOf(), 93) + d
            )
            // Runs in lifecycleScope, so destroying the activity cancels this wait before complete
            // runs.
            delay(d)
            complete(TextDecoder.decode(byteArrayOf(), 101), true)
        }
    }
    private var job: Job? = null
    /**
     * Both paths end here. The result is always true, and timedOut only changes the logged text.
     */
    private fun complete(reason: String, timedOut: Boolean = false): Boolean {
        val tag = TextDecoder.decode(byteArrayOf(), 152)
        val builder = StringBuilder()
        MiscHelper.appendDecoded(byteArrayOf(), 165, builder, reason)
        DebugLog.logWarning(
            tag,
            builder.append(StringDecoder.decode(byteArrayOf(), 21)).append(timedOut).toString()
        )
        PrefsStore.instance.putLongSecond(System.currentTimeMillis())

        callback?.accept(true)
        // Cleared so a later emission or the timer cannot deliver the result a second time.
        callback = null

        // Stops the pending timeout when the state arrived first.
        job?.cancel()
        job = null
        return true
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), 7)

        /**
         * The constructor is private, so this lazily created singleton is the only way to obtain
         * the gate.
         */
        val instance: StartupGate by lazy { StartupGate() }
    }
}
