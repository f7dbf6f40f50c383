/*
 * Holds two strings read from the JSON keys chn and usa.
 */
package app.weather.model3

import com.google.gson.annotations.SerializedName
import app.util.text.helper.MiscHelper
import com.strings.codec.runtime.StringDecoder

/**
 * toString puts the first label, chnText and a second label into a StringBuilder, then passes it
 * with usaText and ')' to MiscHelper.buildWithSuffix to finish the text.
 */
data class DualRegionText(
    @field:SerializedName("chn") private val chnText: String,
    @field:SerializedName("usa") private val usaText: String
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        MiscHelper.buildWithSuffix(
            StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 37)).append(chnText).append(StringDecoder.decode(byteArrayOf(), 192)),
            usaText,
            ')'
        )
}
