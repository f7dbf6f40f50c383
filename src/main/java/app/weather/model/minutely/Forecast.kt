/*
 * Gson parses a forecast object into its keypoint text, nested MinutelyData and integer "primary".
 */
package app.weather.model.minutely

import com.google.gson.annotations.SerializedName

data class Forecast(
    @SerializedName("forecast_keypoint") val forecast_keypoint: String,
    @SerializedName("minutely") val minutely: MinutelyData,
    @SerializedName("primary") val primary: Int
)
