/*
 * Handles a failure by reporting an event, storing false under a preference key and then
 * completing the callback with false; the throwable itself is never read.
 */
package app.consent

import app.cache.store.impl.PrefsStore
import app.ad.callback.ResultCallback
import app.util.text.helper.MiscHelper
import com.guard.strings.codec.StringDecoder

internal class ErrorReporter(
    private val callback: ResultCallback<Boolean>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val param = StringDecoder.decode(byteArrayOf(), 52)
        MiscHelper.reportDecodedEvent(
            byteArrayOf(),
            3,
            StringDecoder.decode(byteArrayOf(), 186),
            param
        )
        PrefsStore.putBoolean(StringDecoder.decode(byteArrayOf(), 87), false)
        // Every failure resolves the callback with false, so the waiting caller still gets an
        // answer.
        callback.accept(false)
    }
}
