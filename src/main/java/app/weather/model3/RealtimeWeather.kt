package app.weather.model3

import app.json.annotation.JsonField

// 实时天气数据
data class RealtimeWeather(
    @JsonField("air_quality") val airQuality: AirQuality,
    @JsonField("apparent_temperature") private val apparentTemperature: Double,
    @JsonField("cloudrate") private val cloudRate: Float,
    @JsonField("dswrf") private val downwardShortwaveFlux: Double,
    @JsonField("humidity") private val humidity: Double,
    @JsonField("life_index") private val lifeIndex: LifeIndex,
    @JsonField("precipitation") private val precipitation: LocalForecast,
    @JsonField("pressure") private val pressure: Double,
    @JsonField("skycon") val skycon: String,
    @JsonField("status") private val status: String,
    @JsonField("temperature") private val temperature: Float,
    @JsonField("visibility") private val visibility: Double,
    @JsonField("wind") private val wind: Wind
)
