/*
 * Gson model of one day's avg, max and min values and date; only avg is readable.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName

data class DailyAqiStats(
    @SerializedName("avg") val avgValue: Double,
    @SerializedName("date") private val date: String,
    @SerializedName("max") private val maxValue: Double,
    @SerializedName("min") private val minValue: Double
)
