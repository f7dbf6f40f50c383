/*
 * Maps wind direction and speed from JSON as Doubles; toString takes labels from two different
 * decoders, and a direction of 180 in the JSON appends as 180.0.
 */
package app.weather.model3

import com.google.gson.annotations.SerializedName
import app.util.codec.helper.runtime.TextCipher
import com.strings.codec.runtime.StringDecoder

data class Wind(
    @field:SerializedName("direction") private val direction: Double,
    @field:SerializedName("speed") private val speed: Double
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 41) +
            direction + TextCipher.decode(byteArrayOf(), 193) + speed + ")"
}
