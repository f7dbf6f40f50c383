/*
 * Gson model for an air-quality response, mapping the aqi and pm25 arrays.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName

data class AirQualityResult(
    @SerializedName("aqi") val aqiReadings: List<TemperatureForecast>,
    @SerializedName("pm25") private val pm25Readings: List<Any?>
)
