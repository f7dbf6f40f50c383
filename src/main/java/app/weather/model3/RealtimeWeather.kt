package app.weather.model3

import com.google.gson.annotations.SerializedName

// 实时天气数据
data class RealtimeWeather(
    @SerializedName("air_quality") val airQuality: AirQuality,
    @SerializedName("apparent_temperature") private val apparentTemperature: Double,
    @SerializedName("cloudrate") private val cloudRate: Float,
    @SerializedName("dswrf") private val downwardShortwaveFlux: Double,
    @SerializedName("humidity") private val humidity: Double,
    @SerializedName("life_index") private val lifeIndex: LifeIndex,
    @SerializedName("precipitation") private val precipitation: LocalForecast,
    @SerializedName("pressure") private val pressure: Double,
    @SerializedName("skycon") val skycon: String,
    @SerializedName("status") private val status: String,
    @SerializedName("temperature") private val temperature: Float,
    @SerializedName("visibility") private val visibility: Double,
    @SerializedName("wind") private val wind: Wind
)
