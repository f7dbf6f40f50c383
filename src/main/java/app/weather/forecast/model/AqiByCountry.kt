/*
 * Gson fills the two numeric fields from JSON keys "chn" and "usa".
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName

data class AqiByCountry(
    @SerializedName("chn") val chn: Double,
    @SerializedName("usa") val usa: Double
)
