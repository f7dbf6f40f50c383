/*
 * Carries a probability together with average, maximum and minimum values for a date string, each
 * mapped from a JSON key through Gson. Only probability and average are public; max, min and date
 * are private but still count in equality, hashing and the text form, so two objects with the same
 * public values can still differ.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.runtime.TextDecoder
import com.strings.codec.runtime.StringDecoder

class ProbabilityStats constructor(
    @field:SerializedName("probability") val probability : Double,
    @field:SerializedName("max") private val max : Double,
    @field:SerializedName("date") private val date : String,
    @field:SerializedName("min") private val min : Double,
    @field:SerializedName("avg") val average : Double
) {

    override fun equals(other : Any?) : Boolean {
        if (this === other) return true
        if (other !is ProbabilityStats) return false

        // compareTo matches boxed Double equality (NaN equals NaN, 0.0 differs from -0.0)
        if (average.compareTo(other.average) != 0) return false
        if (date != other.date) return false
        if (max.compareTo(other.max) != 0) return false
        if (min.compareTo(other.min) != 0) return false
        if (probability.compareTo(other.probability) != 0) return false

        return true
    }

    /**
     * Starting from 0 makes the first step equal to average.hashCode(), and Double.hashCode agrees
     * with the compareTo checks in equals for NaN and signed zero.
     */
    override fun hashCode() : Int {
        var result = 0
        result = 31 * result + average.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + min.hashCode()
        result = 31 * result + probability.hashCode()
        return result
    }


    /**
     * Values appear in the order average, date, max, min, probability, each after a decoded label,
     * ending with ')'.
     */
    override fun toString() : String {
        return TextDecoder.decode(byteArrayOf(), 113) + average +
            TextDecoder.decode(byteArrayOf(), 112) + date +
            TextDecoder.decode(byteArrayOf(), 40) + max + StringDecoder.decode(byteArrayOf(), 103) + min +
            StringDecoder.decode(byteArrayOf(), 193) +
            probability + ")"
    }
}
