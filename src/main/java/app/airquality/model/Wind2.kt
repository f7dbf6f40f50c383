package app.airquality.model

import app.serialization.JsonField

data class Wind2(
    @JsonField("direction") private val direction: Double,
    @JsonField("speed") private val speed: Double
)
