/*
 * Gson-mapped forecast wrapper holding an integer under "primary" and an optional WeatherData
 * under "daily", compared and hashed by both fields.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class ForecastBlock(@field:SerializedName("primary") private val primary: Int,
                    @field:SerializedName("daily") val weatherData: WeatherData?
) {

    override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), 121)}$weatherData${TextDecoder.decode(byteArrayOf(), 112)}$primary)"

    /**
     * A null weatherData contributes 0, so the hash is then just primary's value. For example,
     * primary 5 with no daily data hashes to 5.
     */
    override fun hashCode(): Int = 31.let { multiplier ->
        var i2 = (weatherData?.hashCode() ?: 0) * multiplier
        (i2 + primary.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            is ForecastBlock -> !(weatherData != other.weatherData || primary != other.primary)
            else -> false
        }
    }
}
