/*
 * Waits out the timeout in the calling coroutine, then starts one launch attempt on a new main
 * scope with the same timeout and callbacks.
 */
package app.consent

import androidx.fragment.app.FragmentActivity
import app.ad.callback.ResultCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedLaunchLambda(
    private val timeoutMs: Long,
    private val activity: FragmentActivity,
    private val onGranted: ResultCallback<Boolean>,
    private val onDenied: ResultCallback<Boolean>,
) {
    suspend operator fun invoke() {
        // Waits for the timeout, then continues on the main scope.
        delay(timeoutMs)
        val scope = MainScope()
        // invoke returns once the attempt is launched, not when it finishes.
        scope.launch {
            PermissionGrantLambda(activity, timeoutMs, onGranted, onDenied).invoke()
        }
    }
}
