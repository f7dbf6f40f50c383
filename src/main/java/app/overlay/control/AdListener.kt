/*
 * Carries one ad event as an optional payload of covariant type T, an AdEventType and a message
 * that defaults to empty.
 */
package app.overlay.control

import app.cache.request.AdEventType
import app.util.crypt.helper.TextDecoder
import app.util.text.helper.MiscHelper
import com.stringguard.runtime.text.StringDecoder

/**
 * Data class that holds ad event data.
 */
data class AdListener<out T : Any>(

    /**
     * Payload.
     */
    val payload: T?,
    /**
     * Type.
     */
    val type: AdEventType,
    /**
     * Description message.
     */
    val message: String = ""

) {

    /**
     * Joins payload, type and message with decoded fragments, and MiscHelper produces the final
     * string.
     */
    override fun toString(): String {
        val builder = StringBuilder()
            .append(TextDecoder.decode(byteArrayOf(), 19)).append(payload)
            .append(StringDecoder.decode(byteArrayOf(), 75))
            .append(type)
            .append(TextDecoder.decode(byteArrayOf(), 190)).append(message)
        return MiscHelper.finishBuilder(byteArrayOf(107), 225, builder)
    }
}
