/*
 * Immutable pair of two strings, created only through Factory.of, with value-based equality and a
 * hash that combines both parts in order.
 */
package app.icon.loader

import com.text.codec.util.StringDecoder

class StringPair private constructor(val first: String, val second: String) {

    override fun equals(other: Any?): Boolean {
        val o = other as? StringPair ?: return false
        return first == o.first && second == o.second
    }

    override fun hashCode(): Int {
        // Weighting first by 31 keeps order significant, so a pair and its swap usually hash
        // differently.
        return 31 * first.hashCode() + second.hashCode()
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 107) + first + StringDecoder.decode(byteArrayOf(), 165) + second
    }

    companion object Factory {

        @JvmStatic
        fun of(first: String, second: String) = StringPair(first, second)
    }
}
