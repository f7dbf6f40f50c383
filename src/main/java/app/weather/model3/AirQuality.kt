package app.weather.model3

import app.json.annotation.JsonField

// 空气质量数据
data class AirQuality(
    @JsonField("aqi") val aqi: AdSourceUtil,
    @JsonField("co") val co: Float,
    @JsonField("description") private val description: DualRegionText,
    @JsonField("no2") val no2: Float,
    @JsonField("o3") val o3: Float,
    @JsonField("pm10") val pm10: Float,
    @JsonField("pm25") val pm25: Float,
    @JsonField("so2") val so2: Float
)
