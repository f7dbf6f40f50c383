package app.weather.forecast.model

import app.serialization.json.annotations.JsonField

data class AqiByCountry(
    @JsonField("chn") val chn: Double,
    @JsonField("usa") val usa: Double
)
