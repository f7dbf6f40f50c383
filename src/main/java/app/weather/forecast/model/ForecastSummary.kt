/*
 * Top-level forecast result that Gson fills from "forecast_keypoint", "hourly" and "primary". Only
 * hourly can be read from outside, and it leads to ForecastDetails for the per-series data. equals
 * and hashCode call into ForecastDetails, so comparing two summaries compares every hourly series.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.core.TextDecoder

class ForecastSummary {
    @SerializedName("forecast_keypoint")
    private var forecastKeypoint: String? = null
    @SerializedName("hourly")
    var hourly: ForecastDetails? = null
        private set
    @SerializedName("primary")
    private var primary: Int = 0
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is ForecastSummary) return false
        
        val that = other as ForecastSummary
        if (this.forecastKeypoint != that.forecastKeypoint) return false
        if (this.hourly != that.hourly) return false
        if (this.primary != that.primary) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = forecastKeypoint?.hashCode() ?: 0
        result = 31 * result + (hourly?.hashCode() ?: 0)
        // Int.hashCode is the value itself, so with both other fields null and primary 5 the
        // result is 31 * 0 + 5 = 5.
        result = 31 * result + primary.hashCode()
        return result
    }
    
    override fun toString(): String {
        // field labels are kept encoded and decoded at runtime
        return StringBuilder().apply {
            append(TextDecoder.decode(byteArrayOf(), 102))
            append(forecastKeypoint)
            append(TextDecoder.decode(byteArrayOf(), 225))
            append(hourly)
            append(TextDecoder.decode(byteArrayOf(), 195))
            append(primary)
            append(')')
        }.toString()
    }
}
