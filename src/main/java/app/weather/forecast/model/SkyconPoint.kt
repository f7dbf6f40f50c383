/*
 * Pairs a sky-condition string with its timestamp, both read by Gson from "value" and "datetime".
 * Both are readable outside but set only through the JSON mapping. Equality and hashing use both
 * strings, and a null matches only another null.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName
import com.shared.strings.codec.StringDecoder

class SkyconPoint {
    @SerializedName("value")
    var value: String? = null
        private set
    @SerializedName("datetime")
    var datetime: String? = null
        private set
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is SkyconPoint) return false
        
        val that = other as SkyconPoint
        if (this.datetime != that.datetime) return false
        if (this.value != that.value) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        // Two null fields give 0; a null datetime with value hashing to 4 gives 31 * 0 + 4 = 4.
        var result = datetime?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        // field labels are kept encoded and decoded at runtime
        return StringBuilder().apply {
            append(StringDecoder.decode(byteArrayOf(), 112))
            append(datetime)
            append(StringDecoder.decode(byteArrayOf(), 87))
            append(value)
            append(')')
        }.toString()
    }
}
