/*
 * Gson-mapped pair of temperature readings under the JSON keys "usa" and "chn", compared by value
 * and printed as a debug string built from decoded labels.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class AvgTemperature(@field:SerializedName("usa") private val usaValue: Double, @field:SerializedName("chn") val chnValue: Double) {

    override fun toString(): String = "${TextDecoder.decode(byteArrayOf(), 210)}$chnValue${StringDecoder.decode(byteArrayOf(), 196)}$usaValue)"

    override fun hashCode(): Int = 31.let {
        (chnValue.hashCode() * it + usaValue.hashCode())
    }

    /**
     * The doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches the bit-based Double hashCode used above.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            is AvgTemperature -> !(chnValue.compareTo(other.chnValue) != 0 || usaValue.compareTo(other.usaValue) != 0)
            else -> false
        }
    }
}
