/*
 * Delivers a location fix to a suspended coroutine: it cancels the pending timeout on the handler,
 * then resumes the continuation.
 */
package app.location2

import android.location.Location
import android.os.Handler
import app.logging2.Logs
import app.util.strings.TextDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LocationResumeLambda(
    private val handler: Handler,
    private val timeoutRunnable: Runnable,
    private val continuation: Continuation<Location?>
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        // Removing the timeout first keeps it from running after the fix has arrived.
        handler.removeCallbacks(timeoutRunnable)
        continuation.resume(location)
        Logs.verboseMessage(TextDecoder.decode(byteArrayOf(), 170), TextDecoder.decode(byteArrayOf(), 67))
    }
}
