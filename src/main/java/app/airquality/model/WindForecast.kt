/*
 * Gson-mapped daily wind forecast holding a date string with max, min and avg readings: max is a
 * Wind2, min a Wind and avg a WindAverage, and only avg is public. Equality and hashing combine
 * the four fields in avg, date, max, min order.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class WindForecast(@field:SerializedName("max") private val max: Wind2,
                    @field:SerializedName("date") private val date: String,
                    @field:SerializedName("min") private val min: Wind,
                    @field:SerializedName("avg") val avg: WindAverage
) {

    override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), 218)}$avg${StringDecoder.decode(byteArrayOf(), 77)}$date${TextDecoder.decode(byteArrayOf(), 216)}$max${TextDecoder.decode(byteArrayOf(), 106)}$min)"

    /**
     * Worked case: if all four field hashes are 1, i2 becomes 32*31 = 992, then 993*31 = 30783,
     * and the result is 30784.
     */
    override fun hashCode(): Int = 31.let {
        var i2 = (avg.hashCode() * it + date.hashCode()) * it
        i2 = (i2 + max.hashCode()) * it
        (i2 + min.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            is WindForecast -> !(avg != other.avg || date != other.date || max != other.max || min != other.min)
            else -> false
        }
    }
}
