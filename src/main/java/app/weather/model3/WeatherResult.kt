package app.weather.model3

import com.google.gson.annotations.SerializedName

// 天气信息
data class WeatherResult(
    @SerializedName("realtime") val realtime: RealtimeWeather?,
    @SerializedName("primary") private val primary: Int
)
