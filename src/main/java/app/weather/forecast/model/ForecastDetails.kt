/*
 * Maps the "hourly" block of a forecast response: Gson fills each field from the JSON key named in
 * its @SerializedName and leaves null any key that is absent. Temperature, wind, sky condition,
 * precipitation and air quality can be read from outside and are never changed there. The
 * remaining series stay private and are used only by equals, hashCode and toString. equals and
 * hashCode cover all thirteen fields, so two instances match only when every series matches
 * element by element.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.core.TextDecoder
import com.shared.strings.codec.StringDecoder

class ForecastDetails {
    @SerializedName("status")
    private var status: String? = null
    @SerializedName("temperature")
    var temperature: MutableList<TemperaturePoint>? = null
        private set
    @SerializedName("wind")
    var wind: MutableList<Wind>? = null
        private set
    @SerializedName("humidity")
    private var humidity: MutableList<Any>? = null
    @SerializedName("cloudrate")
    private var cloudrate: MutableList<Any>? = null
    @SerializedName("skycon")
    var skycon: MutableList<SkyconPoint>? = null
        private set
    @SerializedName("pressure")
    private var pressure: MutableList<Any>? = null
    @SerializedName("visibility")
    private var visibility: MutableList<Any>? = null
    /**
     * The Kotlin name differs from the JSON key "dswrf", so renaming the property is harmless only
     * while the annotation keeps that key.
     */
    @SerializedName("dswrf")
    private var solarRadiation: MutableList<Any>? = null
    @SerializedName("air_quality")
    var airQuality: AirQualityData? = null
        private set
    @SerializedName("apparent_temperature")
    private var apparentTemperature: MutableList<Any>? = null
    @SerializedName("precipitation")
    var precipitation: MutableList<PrecipitationPoint>? = null
        private set
    @SerializedName("description")
    private var description: String? = null
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is ForecastDetails) return false
        
        val that = other as ForecastDetails
        // Fields are checked one at a time and the first mismatch returns false; lists compare
        // element by element in order, so the same points in another order are unequal.
        if (this.airQuality != that.airQuality) return false
        if (this.apparentTemperature != that.apparentTemperature) return false
        if (this.cloudrate != that.cloudrate) return false
        if (this.description != that.description) return false
        if (this.solarRadiation != that.solarRadiation) return false
        if (this.humidity != that.humidity) return false
        if (this.precipitation != that.precipitation) return false
        if (this.pressure != that.pressure) return false
        if (this.skycon != that.skycon) return false
        if (this.status != that.status) return false
        if (this.temperature != that.temperature) return false
        if (this.visibility != that.visibility) return false
        if (this.wind != that.wind) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        // Folds all thirteen fields in the same order as equals, with each null as 0. With only
        // status set and hashing to 3, every earlier step stays 0 and the three later fields give
        // 3 * 31^3 = 89373; larger values wrap on Int overflow.
        var result = airQuality?.hashCode() ?: 0
        result = 31 * result + (apparentTemperature?.hashCode() ?: 0)
        result = 31 * result + (cloudrate?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (solarRadiation?.hashCode() ?: 0)
        result = 31 * result + (humidity?.hashCode() ?: 0)
        result = 31 * result + (precipitation?.hashCode() ?: 0)
        result = 31 * result + (pressure?.hashCode() ?: 0)
        result = 31 * result + (skycon?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (temperature?.hashCode() ?: 0)
        result = 31 * result + (visibility?.hashCode() ?: 0)
        result = 31 * result + (wind?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        // field labels are kept encoded and decoded at runtime
        return StringBuilder().apply {
            // Each label goes just before its field, and null fields are written as "null". The
            // closing ')' ends the text, so a new field needs its label and value appended before
            // that character.
            append(StringDecoder.decode(byteArrayOf(), 139))
            append(airQuality)
            append(TextDecoder.decode(byteArrayOf(), 9))
            append(apparentTemperature)
            append(StringDecoder.decode(byteArrayOf(), 130))
            append(cloudrate)
            append(TextDecoder.decode(byteArrayOf(), 28))
            append(description)
            append(TextDecoder.decode(byteArrayOf(), 103))
            append(solarRadiation)
            append(StringDecoder.decode(byteArrayOf(), 130))
            append(humidity)
            append(TextDecoder.decode(byteArrayOf(), 61))
            append(precipitation)
            append(StringDecoder.decode(byteArrayOf(), 184))
            append(pressure)
            append(StringDecoder.decode(byteArrayOf(), 39))
            append(skycon)
            append(StringDecoder.decode(byteArrayOf(), 46))
            append(status)
            append(StringDecoder.decode(byteArrayOf(), 171))
            append(temperature)
            append(TextDecoder.decode(byteArrayOf(), 121))
            append(visibility)
            append(TextDecoder.decode(byteArrayOf(), 172))
            append(wind)
            append(')')
        }.toString()
    }
}
