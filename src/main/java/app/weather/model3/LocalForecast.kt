package app.weather.model3

import com.google.gson.annotations.SerializedName
import com.strings.codec.runtime.StringDecoder

data class LocalForecast(
    @field:SerializedName("local") private val local: Alert
) {
    // Label is stored encoded and decoded at runtime
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), 239) + local + ")"
}
