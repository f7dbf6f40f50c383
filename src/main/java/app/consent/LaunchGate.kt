package app.consent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.callback.ResultCallback
import app.base.ui.AppHolder
import app.cache.ConnectivityChecker
import app.crashlog.DebugLog
import app.logging2.Logs
import app.prefs.store.PrefsStore
import app.binding.timer.AppSdk
import app.api.model.DataRepository
import app.tracker.facade.TrackerFacade
import app.util.strings.StringDecoder
import app.util.text.helper.MiscHelper
import com.common.strings.codec.TextDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * LaunchGate
 *
 * Holds the app launch until repository data is observed
 * or a fallback delay has elapsed.
 */
class LaunchGate private constructor() {

    companion object {
        // Lazy singleton instance
        private val instanceLazy = lazy { LaunchGate() }
        val instance get() = instanceLazy.value
        private val logTag: String = StringDecoder.decode(byteArrayOf(), 69)
    }

    private var onResult: ResultCallback<Boolean>? = null
    private var job: Job? = null

    /**
     * CalculateDelay
     *
     * Determines how long to wait before the forced completion.
     * Depends only on connectivity.
     */
    fun getDelayMillis(): Long = when {
        // If device is offline → no delay needed
        !ConnectivityChecker.instance.isConnected(AppHolder.getApplication()) -> 0L

        // The stored value is read, but the delay stays fixed
        else -> {
            PrefsStore.instance.readLongFirst()
            3_000L
        }
    }

    /**
     * Start
     *
     * Begins the launch flow by:
     * - Observing repository response
     * - Triggering a delayed fallback completion
     * - Initializing SDK tasks
     */
    fun start(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        this.onResult = callback

        TrackerFacade.instance.resume()

        // Observe repository for valid response data
        DataRepository.SessionHolder.instance.itemsLive.observe(activity) {
            if (it != null)
            // Data availability tries to complete the gate
                completeGate(StringDecoder.decode(byteArrayOf(), 146))
        }

        // Launch coroutine for delayed completion fallback
        job = activity.lifecycleScope.launch {
            val delayTime = getDelayMillis()

            // Log delay info for debugging or tracking
            DebugLog.logWarning(StringDecoder.decode(byteArrayOf(), 77), TextDecoder.decode(byteArrayOf(), 185) + delayTime)

            delay(delayTime)
            completeGate(StringDecoder.decode(byteArrayOf(), 190), force = true)
        }

        val tag = StringDecoder.decode(byteArrayOf(), 5)
        val start = System.currentTimeMillis()
        AppSdk.runPendingInit()
        val elapsed = System.currentTimeMillis() - start
        val builder = StringBuilder()
        builder.append('[')
        builder.append(tag)
        MiscHelper.appendDecodedLongRaw(byteArrayOf(), 140, builder, elapsed)
        Logs.info(StringDecoder.decode(byteArrayOf(), 80), builder.append(TextDecoder.decode(byteArrayOf(), 180)).toString())
    }

    /**
     * CompleteGate
     *
     * Completes the launch process and notifies the listener.
     * Clears the listener and the fallback job afterwards.
     */
    private fun completeGate(source: String, force: Boolean = false): Boolean {
        val builder = StringBuilder()
        MiscHelper.appendDecodedString(byteArrayOf(), 121, builder, source)
        DebugLog.logWarning(
            StringDecoder.decode(byteArrayOf(), 92),
            builder.append(TextDecoder.decode(byteArrayOf(), 164)).append(force).toString()
        )
        // Prevent completion if repository data is unavailable (unless forced)
        if (!force && !isNetworkAvailable()) return false

        DebugLog.logWarning(StringDecoder.decode(byteArrayOf(), 238), StringDecoder.decode(byteArrayOf(), 42))

        // Store the completion time
        PrefsStore.instance.putLongSecond(System.currentTimeMillis())

        // Notify caller of success
        onResult?.accept(true)

        // Clear references to avoid duplicate calls
        onResult = null
        job?.cancel()
        job = null

        return true
    }

    /**
     * IsNetworkAvailable
     *
     * Checks if repository data is ready.
     * Used as a gate condition before completion.
     */
    private fun isNetworkAvailable(): Boolean {
        val result = DataRepository.SessionHolder.instance.items
        if (result == null) {
            DebugLog.logWarning(StringDecoder.decode(byteArrayOf(), 213), TextDecoder.decode(byteArrayOf(), 89))
        }
        return result != null
    }
}
