/*
 * Holds one timestamped air-quality reading that Gson fills from the JSON keys "datetime" and
 * "value". Equality, hashing and text output are all built from those two fields. Only the JSON
 * mapping sets them: datetime is private and value has a private setter.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.core.TextDecoder
import com.shared.strings.codec.StringDecoder

class AirQualityPoint {
    @SerializedName("datetime")
    private var datetime: String? = null
    @SerializedName("value")
    var value: AqiByCountry? = null
        private set
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is AirQualityPoint) return false
        
        val that = other as AirQualityPoint
        if (this.datetime != that.datetime) return false
        if (this.value != that.value) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        // A null field counts as 0, so two null fields give 0; with datetime null and value
        // hashing to 7, the result is 31 * 0 + 7 = 7.
        var result = datetime?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        // field labels are kept encoded and decoded at runtime
        return StringBuilder().apply {
            append(TextDecoder.decode(byteArrayOf(), 95))
            append(datetime)
            append(StringDecoder.decode(byteArrayOf(), 220))
            append(value)
            append(')')
        }.toString()
    }
}
