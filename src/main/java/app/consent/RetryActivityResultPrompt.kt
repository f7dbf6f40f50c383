/*
 * Completes the callback with true when the result is RESULT_OK; a null or any other code falls
 * back to PermissionHelper.checkAndRequest with the same activity and callback, so the request can
 * be made again.
 */
package app.consent

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ad.callback.ResultCallback

internal class RetryActivityResultPrompt(
    private val callback: ResultCallback<Boolean>,
    private val activity: FragmentActivity
) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        handleResultCode(code)
    }

    private fun handleResultCode(code: Int?) {
        if (code != null && code == Activity.RESULT_OK) {
            callback.accept(true)
        } else {
            PermissionHelper.checkAndRequest(activity, callback)
        }
    }
}
