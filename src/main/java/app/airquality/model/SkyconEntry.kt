/*
 * Pairs a date with a text value read from JSON by Gson. The setters are private, so after parsing
 * an entry is read-only from outside, and equality and hashing use both fields.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.helper.MiscHelper
import com.app.codec.strings.StringDecoder

class SkyconEntry {
    @SerializedName("date")
    lateinit var date: String
        private set

    @SerializedName("value")
    lateinit var value: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkyconEntry) return false
        if (date != other.date) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // This is a 31-based hash over date, then value; both lateinit fields must have been set
        // by parsing, or reading them throws UninitializedPropertyAccessException.
        var result = date.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return MiscHelper.appendClosing(
            StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 210))
                .append(date).append(StringDecoder.decode(byteArrayOf(), 115)),
            value, ')'
        )
    }
}
