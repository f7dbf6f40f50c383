package app.airquality.model

import app.serialization.JsonField

data class CountryAqiPair(
    @JsonField("chn") private val chnValue: Double,
    @JsonField("usa") private val usaValue: Double
)
