/*
 * Holds one weather record whose identity is its five constructor values. The annotated mutable
 * fields carry the detailed readings, mapped to JSON through Gson's SerializedName. Only the
 * constructor values take part in equals, hashCode and toString. Two records with different
 * readings but the same date, name, offset, rate and message therefore count as equal.
 */
package app.weather.model

import com.google.gson.annotations.SerializedName
import app.util.text.helper.StringDecoder
import com.strings.codec.text.TextDecoder
import java.util.Date

class WeatherDetail(
    @JvmField val date: Date = Date(),
    @JvmField val name: String = "",
    @JvmField val offset: Int = 0,
    @JvmField val rate: Int = 0,
    @JvmField val message: String = ""
) {
    /**
     * Each SerializedName value here matches its property name, so renaming a Kotlin property
     * leaves the JSON key unchanged. Editing the annotation string changes which key Gson reads
     * and writes.
     */
    @field:SerializedName("windLv")
    var windLv: Int = 0

    @field:SerializedName("aqiValue")
    var aqiValue: Int = 0

    @field:SerializedName("rainRatio")
    var rainRatio: Int = 0

    @field:SerializedName("tempAvg")
    var tempAvg: Int = 0

    @field:SerializedName("rainValue")
    var rainValue: Double = 0.0

    /**
     * Text readings are typed CharSequence and start as an empty string, so a record built by the
     * constructor holds no null here.
     */
    @field:SerializedName("windDirect")
    var windDirect: CharSequence = ""

    @field:SerializedName("visibility")
    var visibility: CharSequence = ""

    @field:SerializedName("uv")
    var uv: CharSequence = ""

    @field:SerializedName("water")
    var water: CharSequence = ""

    @field:SerializedName("humidity")
    var humidity: CharSequence = ""

    @field:SerializedName("airQuality")
    var airQuality: CharSequence = ""

    @field:SerializedName("weatherCodeNight")
    var weatherCodeNight: CharSequence = ""

    @field:SerializedName("weatherCode")
    var weatherCode: CharSequence = ""

    @field:SerializedName("weatherName")
    var weatherName: CharSequence = ""

    @field:SerializedName("weatherNameNight")
    var weatherNameNight: CharSequence = ""

    @field:SerializedName("day")
    var day: CharSequence = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherDetail) return false
        if (date != other.date) return false
        if (name != other.name) return false
        if (offset != other.offset) return false
        if (rate != other.rate) return false
        if (message != other.message) return false
        return true
    }

    /**
     * Folds the five identity values in the same order equals checks them, using the multiplier
     * 31, so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    /**
     * Appends the identity values, each after a decoded label, and closes with ')'; the readings
     * are not included.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringDecoder.decode(byteArrayOf(), 106))
            append(date)
            append(StringDecoder.decode(byteArrayOf(), 115))
            append(name)
            append(TextDecoder.decode(byteArrayOf(), 173))
            append(offset)
            append(StringDecoder.decode(byteArrayOf(), 65))
            append(rate)
            append(StringDecoder.decode(byteArrayOf(), 206))
            append(message)
            append(')')
        }.toString()
    }
}
