/*
 * Holds a name, type and value whose equality and hash come from all three, and renders them as
 * labelled text.
 */
package app.cache.request

import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.support.strings.codec.StringDecoder

/**
 * Identity descriptor for an ad entry: a name, a type and a value.
 */
data class ResourceKey(
    val name: String,
    val type: String,
    val value: String,
) {
    /**
     * The assembled builder passes through MiscHelper.appendDecodedOnly, which gives the final
     * string.
     */
    override fun toString(): String = MiscHelper.appendDecodedOnly(
        byteArrayOf(),
        126,
        StringBuilder().apply {
            // A decoded label precedes each field, in the fixed order name, type, value.
            append(StringDecoder.decode(byteArrayOf(), 220))
            append(name)
            append(TextDecoder.decode(byteArrayOf(), 115))
            append(type)
            append(StringDecoder.decode(byteArrayOf(), 85))
            append(value)
        }
    )
}
