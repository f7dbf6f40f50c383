/*
 * Gson model holding one value under "chn" and one under "usa".
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName

data class CountryAqiPair(
    @SerializedName("chn") private val chnValue: Double,
    @SerializedName("usa") private val usaValue: Double
)
