package app.weather.model3

import app.json.annotation.JsonField

// 天气信息
data class WeatherResult(
    @JsonField("realtime") val realtime: RealtimeWeather?,
    @JsonField("primary") private val primary: Int
)
