/*
 * Holds a lunar date plus hour as four mutable Int fields exposed through JvmField, with
 * value-based equality, hashing and a labelled text form.
 */
package app.calendar.model

import app.util.text.helper.MiscHelper
import app.util.strings.codec.impl.StringDecoder
import com.stringcodec.runtime.core.StringCipher

/**
 * All four fields are public vars, so changing one changes equals and hashCode. An instance must
 * not be modified while it sits in a hash-based set or map.
 */
class LunarDate(@JvmField var year: Int, @JvmField var month: Int, @JvmField var day: Int, @JvmField var hour: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LunarDate) return false
        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        return hour == other.hour
    }

    override fun hashCode(): Int {
        // Int.hashCode returns the value itself, so the seed is year times 31, for example 62744
        // for 2024.
        var result = year.hashCode() * 31
        result = MiscHelper.hashAndMultiply(month, result, 31)
        result = MiscHelper.hashAndMultiply(day, result, 31)
        return hour.hashCode() + result
    }

    override fun toString(): String {
        return MiscHelper.appendIntAndClose(
            StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 28))
                .append(year)
                .append(StringDecoder.decode(byteArrayOf(), 102)).append(month)
                .append(StringCipher.decode(byteArrayOf(), 155)).append(day)
                .append(StringCipher.decode(byteArrayOf(), 103)), hour, ')'
        )
    }

    companion object
}
