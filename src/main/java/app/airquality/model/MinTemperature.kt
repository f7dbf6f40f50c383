/*
 * Gson-mapped minimum temperature pair keyed "usa" and "chn". Both fields are private, so other
 * code can use it only through equality, hashing and the debug string.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class MinTemperature(@field:SerializedName("usa") private val usaValue: Double, @field:SerializedName("chn") private val chnValue: Double) {
    override fun toString(): String {
        return "${TextDecoder.decode(byteArrayOf(), 126)}$chnValue${StringDecoder.decode(byteArrayOf(), 225)}$usaValue)"
    }

    /**
     * The hash is 31 times the chn hash plus the usa hash, using the same chn-then-usa order that
     * equals checks.
     */
    override fun hashCode(): Int {
        var i2 = chnValue.hashCode() * 31
        return i2 + usaValue.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            is MinTemperature -> !(chnValue.compareTo(other.chnValue) != 0 || usaValue.compareTo(other.usaValue) != 0)
            else -> false
        }
    }
}
