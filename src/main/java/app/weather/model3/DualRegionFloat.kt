/*
 * Pairs two Float values read from the JSON keys chn and usa; only chnValue is public, and
 * toString joins both with decoded labels and a closing ')'.
 */
package app.weather.model3

import com.google.gson.annotations.SerializedName
import app.util.codec.helper.runtime.TextCipher
import com.strings.codec.runtime.StringDecoder

data class DualRegionFloat(
    @field:SerializedName("chn") val chnValue: Float,
    @field:SerializedName("usa") private val usaValue: Float
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        TextCipher.decode(byteArrayOf(), 194) + chnValue + StringDecoder.decode(byteArrayOf(), 85) +
            usaValue + ")"
}
