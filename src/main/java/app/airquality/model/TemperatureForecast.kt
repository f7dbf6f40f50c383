/*
 * Gson-mapped daily temperature forecast made of a date string plus max, min and avg readings. Max
 * is typed as CountryAqiPair, while min and avg use their own temperature types, and only avg is
 * public. Equality and hashing delegate to each nested object's own equals and hashCode.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class TemperatureForecast(@field:SerializedName("max") private val max: CountryAqiPair,
                          @field:SerializedName("date") private val date: String,
                          @field:SerializedName("min") private val min: MinTemperature,
                          @field:SerializedName("avg") val avg: AvgTemperature
) {

    override fun toString(): String = "${TextDecoder.decode(byteArrayOf(), 214)}$avg${StringDecoder.decode(byteArrayOf(), 9)}$date${TextDecoder.decode(byteArrayOf(), 179)}$max${TextDecoder.decode(byteArrayOf(), 66)}$min)"

    /**
     * Fields are folded in the order avg, date, max, min, multiplying by 31 at each step. hashCode
     * agrees with equals only while every nested type keeps its own equals and hashCode
     * consistent.
     */
    override fun hashCode(): Int = 31.let {
        var i2 = (avg.hashCode() * it + date.hashCode()) * it
        i2 = (i2 + max.hashCode()) * it
        (i2 + min.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            is TemperatureForecast -> !(avg != other.avg || date != other.date || max != other.max || min != other.min)
            else -> false
        }
    }
}
