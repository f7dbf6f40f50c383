/*
 * Represents a forecast key made of a date, a name and an offset. It also carries two mutable
 * figures, rate and count, that do not affect its identity. Equality and hashing use only the
 * three constructor values, so separately built keys with equal values match in maps and sets.
 */
package app.weather.model

import app.util.text.helper.StringDecoder
import com.strings.codec.text.TextDecoder
import java.util.Date

class ForecastKey(
    @JvmField val date: Date = Date(),
    @JvmField val name: String = "",
    @JvmField val offset: Int = 0
) {
    /**
     * Rate and count are left out of equals and hashCode, so changing them on a key already stored
     * in a hash map keeps it findable.
     */
    @JvmField
    var rate: Double = 0.0

    @JvmField
    var count: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastKey) return false
        if (date != other.date) return false
        if (name != other.name) return false
        if (offset != other.offset) return false
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + offset.hashCode()
        return result
    }

    /**
     * Appends each identity value after a decoded label and closes with ')'.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(TextDecoder.decode(byteArrayOf(), 134))
            append(date)
            append(StringDecoder.decode(byteArrayOf(), 239))
            append(name)
            append(TextDecoder.decode(byteArrayOf(), 103))
            append(offset)
            append(')')
        }.toString()
    }
}
