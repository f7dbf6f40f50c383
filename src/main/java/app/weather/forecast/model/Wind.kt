/*
 * Gson-parsed wind entry; datetime stays a raw string, direction and speed are doubles.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName

data class Wind(
    @SerializedName("datetime") val datetime: String,
    @SerializedName("direction") val direction: Double,
    @SerializedName("speed") val speed: Double
)
