/*
 * Forwards a nullable Boolean to the callback after reporting an event and storing true under a
 * preference key. The stored flag is true whatever value is forwarded, including null or false.
 */
package app.consent

import app.cache.store.impl.PrefsStore
import app.ad.callback.ResultCallback
import app.util.text.helper.MiscHelper
import com.guard.strings.codec.StringDecoder

internal class ValueForwarder(
    private val callback: ResultCallback<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        forwardValue(value)
    }

    private fun forwardValue(value: Boolean?) {
        val param = StringDecoder.decode(byteArrayOf(), 0)
        MiscHelper.reportDecodedEvent(
            byteArrayOf(),
            52,
            StringDecoder.decode(byteArrayOf(), 32),
            param
        )
        PrefsStore.putBoolean(StringDecoder.decode(byteArrayOf(), 84), true)
        callback.accept(value)
    }
}
