/*
 * Gson-mapped wind reading with speed and direction doubles under "speed" and "direction", both
 * kept private and compared by value.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class Wind(
    @field:SerializedName("speed") private val speed: Double,
    @field:SerializedName("direction") private val direction: Double
) {
    override fun toString(): String {
        return "${TextDecoder.decode(byteArrayOf(), 218)}$direction${StringDecoder.decode(byteArrayOf(), 105)}$speed)"
    }

    override fun hashCode(): Int {
        var i2 = direction.hashCode() * 31
        return i2 + speed.hashCode()
    }

    /**
     * Double compareTo makes two NaN values equal and makes 0.0 differ from -0.0, in line with the
     * Double hashCode combined above.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            is Wind -> !(direction.compareTo(other.direction) != 0 || speed.compareTo(other.speed) != 0)
            else -> false
        }
    }
}
