package app.airquality.model

import app.serialization.JsonField

data class AirQualityResult(
    @JsonField("aqi") val aqiReadings: List<TemperatureForecast>,
    @JsonField("pm25") private val pm25Readings: List<Any?>
)
