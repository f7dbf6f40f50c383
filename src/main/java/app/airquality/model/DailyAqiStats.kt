package app.airquality.model

import app.serialization.JsonField

data class DailyAqiStats(
    @JsonField("avg") val avgValue: Double,
    @JsonField("date") private val date: String,
    @JsonField("max") private val maxValue: Double,
    @JsonField("min") private val minValue: Double
)
