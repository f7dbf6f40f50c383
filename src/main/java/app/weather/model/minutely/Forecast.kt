package app.weather.model.minutely

import app.serialization.json.annotations.JsonField

data class Forecast(
    @JsonField("forecast_keypoint") val forecast_keypoint: String,
    @JsonField("minutely") val minutely: MinutelyData,
    @JsonField("primary") val primary: Int
)
