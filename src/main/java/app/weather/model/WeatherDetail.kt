package app.weather.model

import app.serial.json.annotation.JsonField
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
    @field:JsonField("windLv")
    var windLv: Int = 0

    @field:JsonField("aqiValue")
    var aqiValue: Int = 0

    @field:JsonField("rainRatio")
    var rainRatio: Int = 0

    @field:JsonField("tempAvg")
    var tempAvg: Int = 0

    @field:JsonField("rainValue")
    var rainValue: Double = 0.0

    @field:JsonField("windDirect")
    var windDirect: CharSequence = ""

    @field:JsonField("visibility")
    var visibility: CharSequence = ""

    @field:JsonField("uv")
    var uv: CharSequence = ""

    @field:JsonField("water")
    var water: CharSequence = ""

    @field:JsonField("humidity")
    var humidity: CharSequence = ""

    @field:JsonField("airQuality")
    var airQuality: CharSequence = ""

    @field:JsonField("weatherCodeNight")
    var weatherCodeNight: CharSequence = ""

    @field:JsonField("weatherCode")
    var weatherCode: CharSequence = ""

    @field:JsonField("weatherName")
    var weatherName: CharSequence = ""

    @field:JsonField("weatherNameNight")
    var weatherNameNight: CharSequence = ""

    @field:JsonField("day")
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

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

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
