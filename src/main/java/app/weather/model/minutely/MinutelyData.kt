package app.weather.model.minutely

import app.serialization.json.annotations.JsonField

data class MinutelyData(
    @JsonField("datasource") val datasource: String,
    @JsonField("description") val description: String,
    @JsonField("precipitation") val precipitation: List<Float>,
    @JsonField("precipitation_2h") val precipitation_2h: List<Float>,
    @JsonField("probability") val probability: List<Float>,
    @JsonField("status") val status: String
)
