/*
 * Gson fills float lists from the "precipitation", "precipitation_2h" and "probability" arrays,
 * and reads datasource, description and status as plain strings.
 */
package app.weather.model.minutely

import com.google.gson.annotations.SerializedName

data class MinutelyData(
    @SerializedName("datasource") val datasource: String,
    @SerializedName("description") val description: String,
    @SerializedName("precipitation") val precipitation: List<Float>,
    @SerializedName("precipitation_2h") val precipitation_2h: List<Float>,
    @SerializedName("probability") val probability: List<Float>,
    @SerializedName("status") val status: String
)
