/*
 * Holds an average, a maximum and a minimum tied to a date string, with each field bound to a JSON
 * key through Gson's SerializedName. Equality and hashing cover all four fields, so summaries
 * parsed from identical JSON compare equal and behave alike as map keys or set members.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.runtime.TextDecoder

class DailySummary constructor(
    @field:SerializedName("avg") val averageValue : Double,
    @field:SerializedName("date") private val date : String,
    @field:SerializedName("max") val maxValue : Double,
    @field:SerializedName("min") val minValue : Double
) {

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is DailySummary) return false

        // compareTo matches boxed Double equality (NaN equals NaN, 0.0 differs from -0.0)
        if (averageValue.compareTo(other.averageValue) != 0) return false
        if (date != other.date) return false
        if (maxValue.compareTo(other.maxValue) != 0) return false
        if (minValue.compareTo(other.minValue) != 0) return false

        return true
    }

    /**
     * Double.hashCode treats NaN and signed zero the same way as the compareTo checks in equals,
     * so equal objects always hash alike; keep both methods in step if fields change.
     */
    override fun hashCode() : Int {
        var result = averageValue.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + maxValue.hashCode()
        result = 31 * result + minValue.hashCode()
        return result
    }


    /**
     * Joins decoded label text with the values in the order average, date, max, min, and ends with
     * ')'.
     */
    override fun toString() : String {
        return TextDecoder.decode(byteArrayOf(), 121) + averageValue +
            TextDecoder.decode(byteArrayOf(), 122) + date +
            TextDecoder.decode(byteArrayOf(), 170) + maxValue + TextDecoder.decode(byteArrayOf(), 183) + minValue + ")"
    }
}
