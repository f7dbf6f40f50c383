/*
 * Gson-mapped average wind with public speed and direction doubles, used as the avg part of
 * WindForecast.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class WindAverage(
    @field:SerializedName("speed")
    val speed: Double,

    @field:SerializedName("direction")
    val direction: Double
) {
    override fun toString(): String {
        val decode = "${StringDecoder.decode(byteArrayOf(), 116)}$direction${TextDecoder.decode(byteArrayOf(), 29)}$speed)"
        return decode
    }

    /**
     * The hash is the direction hash times 31 plus the speed hash, following the same
     * direction-then-speed order as equals and toString.
     */
    override fun hashCode(): Int {
        val f = 31
        return direction.hashCode() * f + speed.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // The identity check sits in the else branch. Otherwise two WindAverage objects match only
        // when both doubles compare as 0 with compareTo.
        return if (this !== other) when (other) {
            is WindAverage -> !(direction.compareTo(other.direction) != 0 || speed.compareTo(other.speed) != 0)
            else -> false
        } else true
    }
}
