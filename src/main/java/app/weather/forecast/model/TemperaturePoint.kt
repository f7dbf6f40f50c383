/*
 * One timestamped temperature reading that Gson fills from "value" and "datetime". The number can
 * be read but not changed from outside, and datetime stays private. datetime is used only in
 * equals, hashCode and toString.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.core.TextDecoder

class TemperaturePoint {
    @SerializedName("value")
    var value: Double = 0.0
        private set
    @SerializedName("datetime")
    private var datetime: String? = null
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is TemperaturePoint) return false
        
        val that = other as TemperaturePoint
        if (this.datetime != that.datetime) return false
        if (!this.value.equals(that.value)) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = datetime?.hashCode() ?: 0
        // Double.hashCode comes from the number's bit pattern, so 0.0 and -0.0 hash differently.
        result = 31 * result + value.hashCode()
        return result
    }
    
    override fun toString(): String {
        // field labels are kept encoded and decoded at runtime
        return StringBuilder().apply {
            append(TextDecoder.decode(byteArrayOf(), 54))
            append(datetime)
            append(TextDecoder.decode(byteArrayOf(), 230))
            append(value)
            append(')')
        }.toString()
    }
}
