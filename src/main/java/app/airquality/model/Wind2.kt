/*
 * Gson model of wind direction and speed as private Double fields.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName

data class Wind2(
    @SerializedName("direction") private val direction: Double,
    @SerializedName("speed") private val speed: Double
)
