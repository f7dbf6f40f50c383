package app.weather.forecast.model

import app.serialization.json.annotations.JsonField

data class Wind(
    @JsonField("datetime") val datetime: String,
    @JsonField("direction") val direction: Double,
    @JsonField("speed") val speed: Double
)
