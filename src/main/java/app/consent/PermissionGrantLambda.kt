/*
 * Starts an activity launch under a decoded key and routes the returned event type to one of the
 * two callbacks, or to a retry through PermissionHelper.requestWithTimeout that reuses the same
 * timeout and callbacks.
 */
package app.consent

import androidx.fragment.app.FragmentActivity
import app.ad.callback.ResultCallback
import app.launch.links.ActivityLauncher
import app.cache.request.AdEventType
import app.util.security.strings.codec.StringCipher
import app.util.text.helper.MiscHelper
import com.protect.runtime.strings.StringDecoder

class PermissionGrantLambda(
    private val activity: FragmentActivity,
    private val timeoutMs: Long,
    private val onGranted: ResultCallback<Boolean>,
    private val onDenied: ResultCallback<Boolean>,
) {
    operator fun invoke() {
        ActivityLauncher.launchKeyDefault(activity, StringDecoder.decode(byteArrayOf(), 237)) { result ->
            handleResult(activity, timeoutMs, onGranted, onDenied, result)
        }
    }

    private fun handleResult(
        activity: FragmentActivity,
        timeoutMs: Long,
        onGranted: ResultCallback<Boolean>,
        onDenied: ResultCallback<Boolean>,
        result: AdEventType?,
    ) {
        PermissionHelper.logger.verbose(StringCipher.decrypt(byteArrayOf(), 85) + result)
        // A null result or any unlisted type matches no branch, so no callback fires.
        when (result) {
            // Failed or not-ready results retry through PermissionHelper instead of calling either
            // callback here.
            AdEventType.FAILED, AdEventType.NOT_READY ->
                PermissionHelper.requestWithTimeout(activity, timeoutMs, onGranted, onDenied)

            AdEventType.COMPLETED -> {
                val label = StringCipher.decrypt(byteArrayOf(), 212)
                val message = StringDecoder.decode(byteArrayOf(), 116)
                MiscHelper.reportDecodedEvent(byteArrayOf(), 3, message, label)
                onGranted.accept(true)
            }

            // Both callbacks receive true, so which callback fires, not the value, tells granted
            // from denied.
            AdEventType.CLOSED -> onDenied.accept(true)

            else -> {}
        }
    }
}
