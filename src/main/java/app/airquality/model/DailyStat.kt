/*
 * Holds one day's max, average and min values with their date, filled from JSON by Gson through
 * the SerializedName keys. Only the average has a getter; equality, hashing and the text form
 * cover all four fields.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.codec.strings.runtime.StringCodec
import app.util.text.helper.MiscHelper
import com.app.codec.strings.StringDecoder

class DailyStat {
    @SerializedName("max")
    private var max: Double = 0.0

    @SerializedName("avg")
    private var avg: Double = 0.0

    @SerializedName("date")
    private lateinit var date: String

    @SerializedName("min")
    private var min: Double = 0.0

    fun getAvg(): Double = avg

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyStat) return false
        // Double.compareTo rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
        // matches how Double.hashCode treats them below.
        if (avg.compareTo(other.avg) != 0) return false
        if (date != other.date) return false
        if (max.compareTo(other.max) != 0) return false
        if (min.compareTo(other.min) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the fixed order avg, date, max, min, with date going through
        // MiscHelper with multiplier 31; min is added last with no multiply.
        var result = avg.hashCode() * 31
        result = MiscHelper.combineStringHash(date, result, 31)
        result = (max.hashCode() + result) * 31
        return min.hashCode() + result
    }

    override fun toString(): String {
        return StringCodec.decode(byteArrayOf(), 13) + avg + StringDecoder.decode(byteArrayOf(), 32) + date + StringCodec.decode(byteArrayOf(), 233) + max + StringDecoder.decode(byteArrayOf(), 248) + min + ")"
    }
}
