/*
 * Holds Gson-parsed "aqi" points and an untyped "pm25" JSON array.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName

data class AirQualityData(
    @SerializedName("aqi") val aqi: List<AirQualityPoint>,
    @SerializedName("pm25") val pm25: List<Any>
)
