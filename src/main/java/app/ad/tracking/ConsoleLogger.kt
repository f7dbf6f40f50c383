/*
 * Writes each AdEventReporter call to TokenHolder.info as a decoded tag plus a message built in a
 * fresh StringBuilder. Each method decodes its own tag and message prefix through StringDecoder,
 * TextDecoder or MiscHelper, then appends the call's argument. No per-call state is kept, so the
 * methods may run in any order.
 */
package app.ad.tracking

import app.network2.TokenHolder
import app.text.encoding.codec.runtime.TextDecoder
import app.util.text.helper.MiscHelper
import com.encoded.strings.runtime.StringDecoder

/**
 * Default implementation of AdEventReporter that writes every call to the log.
 */
class ConsoleLogger : AdEventReporter {

    override fun reportEvent(eventName: String, params: Map<String, String>) {
        val logTag = StringDecoder.decode(byteArrayOf(), 224)
        val builder = StringBuilder()
        // The message is built in two steps: the helper appends decoded text and eventName into
        // builder, and the chain below adds a second decoded piece and the params map's toString
        // output.
        MiscHelper.appendDecodedTextQuiet(byteArrayOf(), 38, builder, eventName)
        TokenHolder.info(
            logTag,
            builder
                .append(TextDecoder.decode(byteArrayOf(), 200))
                .append(params)
                .toString()
        )
    }

    override fun reportCode(code: Int) {
        val logger = TokenHolder
        val logTag = TextDecoder.decode(byteArrayOf(), 42)
        val builder = StringBuilder()
        // The builder serves only as the helper's work buffer, and the helper's result becomes the
        // logged message.
        logger.info(logTag, MiscHelper.appendDecodedIntText(byteArrayOf(), 224, builder, code))
    }

    override fun reportType(type: Int) {
        TokenHolder.info(
            TextDecoder.decode(byteArrayOf(), 136),
            MiscHelper.appendDecodedIntResult(byteArrayOf(), 201, StringBuilder(), type)
        )
    }

    override fun reportStatus(status: Int) {
        TokenHolder.info(
            TextDecoder.decode(byteArrayOf(), 184),
            MiscHelper.appendDecodedIntText(byteArrayOf(), 223, StringBuilder(), status)
        )
    }

    override fun send(message: String) {
        TokenHolder.info(
            TextDecoder.decode(byteArrayOf(), 186),
            MiscHelper.appendDecodedTextResult(byteArrayOf(), 193, StringBuilder(), message)
        )
    }

    companion object {
        /**
         * Decoded once when the companion object initializes, and exposed to Java as a static
         * field.
         */
        @JvmField
        val tag: String = TextDecoder.decode(byteArrayOf(), 218)
    }
}
