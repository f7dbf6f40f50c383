package app.weather.forecast.model

import app.serialization.json.annotations.JsonField

data class AirQualityData(
    @JsonField("aqi") val aqi: List<AirQualityPoint>,
    @JsonField("pm25") val pm25: List<Any>
)
