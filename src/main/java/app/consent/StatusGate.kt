/*
 * Gates the flow on a status response. On success it reports an event and starts a timed ad
 * request through AdSourceUtil, and it completes the callback with true once a result arrives
 * whose meta ordinal is 2 or 7. On failure it completes the callback with true right away. The
 * AtomicBoolean passed in is shared, so only one qualifying result reaches the callback even if
 * several arrive. invoke returns true whatever the outcome.
 */
package app.consent

import app.ad.callback.Envelope
import app.ad.callback.ResultCallback
import app.ads.sdk.loader.source.AdSourceUtil
import app.overlay.control.TypedValue2
import app.core.ads.mediation.loader.status.model.StatusPayload
import app.util.text.helper.MiscHelper
import app.util.text.codec.cipher.TextDecoder
import com.guard.strings.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

internal class StatusGate(
    private val timeoutMillis: Long,
    private val callback: ResultCallback<Boolean>,
    private val ready: AtomicBoolean
) : (Envelope<StatusPayload>) -> Boolean {
    override fun invoke(envelope: Envelope<StatusPayload>): Boolean {
        if (envelope.isSuccess) {
            val type = TextDecoder.decode(byteArrayOf(), 201)
            MiscHelper.reportDecodedEvent(
                byteArrayOf(),
                139,
                StringDecoder.decode(byteArrayOf(), 150),
                type
            )
            AdSourceUtil.getInstance()
                .requestTimedAd(
                    TextDecoder.decode(byteArrayOf(), 4),
                    timeoutMillis
                ) { result ->
                    acceptIfReady(ready, callback, result)
                }
        } else {
            // A failed status response does not block the flow: the callback gets true at once,
            // and no ad request is made.
            callback.accept(true)
        }
        return true
    }

    private fun acceptIfReady(
        ready: AtomicBoolean,
        callback: ResultCallback<Boolean>,
        typedValue: TypedValue2<*>
    ) {
        PermissionHelper.logger.verboseShort(StringDecoder.decode(byteArrayOf(), 150) + typedValue)
        // Every result is logged first. Results with any ordinal other than 2 or 7 leave both the
        // flag and the callback untouched, so a later result can still qualify.
        val ordinal = typedValue.meta.ordinal
        if (ordinal == 2 || ordinal == 7) {
            // Only the first qualifying result completes the callback.
            if (ready.compareAndSet(false, true)) {
                callback.accept(true)
            }
        }
    }
}
