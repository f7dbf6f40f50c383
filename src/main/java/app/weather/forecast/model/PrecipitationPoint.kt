/*
 * One precipitation entry of the hourly series, read by Gson from "datetime", "value" and
 * "probability". Value and probability can be read but not changed from outside; datetime is
 * private. equals, hashCode and toString use all three fields, so two points at the same time with
 * different amounts are distinct.
 */
package app.weather.forecast.model

import com.google.gson.annotations.SerializedName
import com.shared.strings.codec.StringDecoder

class PrecipitationPoint {
    @SerializedName("datetime")
    private var datetime: String? = null
    @SerializedName("value")
    var value: Double = 0.0
        private set
    @SerializedName("probability")
    var probability: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PrecipitationPoint) return false

        val that = other as PrecipitationPoint
        if (this.datetime != that.datetime) return false
        if (this.probability != that.probability) return false
        // value is compared with Double.equals, the same type whose hashCode is folded in below,
        // which keeps equal points on equal hashes.
        if (!this.value.equals(that.value)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = datetime?.hashCode() ?: 0
        result = 31 * result + probability.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        // field labels are kept encoded and decoded at runtime
        return StringBuilder().apply {
            append(StringDecoder.decode(byteArrayOf(), 129))
            append(datetime)
            append(StringDecoder.decode(byteArrayOf(), 91))
            append(probability)
            append(StringDecoder.decode(byteArrayOf(), 126))
            append(value)
            append(')')
        }.toString()
    }
}
