package app.weather.model3

import com.google.gson.annotations.SerializedName

// 空气质量数据
data class AirQuality(
    @SerializedName("aqi") val aqi: DualRegionFloat,
    @SerializedName("co") val co: Float,
    @SerializedName("description") private val description: DualRegionText,
    @SerializedName("no2") val no2: Float,
    @SerializedName("o3") val o3: Float,
    @SerializedName("pm10") val pm10: Float,
    @SerializedName("pm25") val pm25: Float,
    @SerializedName("so2") val so2: Float
)
