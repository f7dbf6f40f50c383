/*
 * Maps a JSON ultraviolet entry with the keys desc and index; toString wraps both in decoded
 * labels and ')', so an index of 7f prints as 7.0.
 */
package app.weather.model3

import com.google.gson.annotations.SerializedName
import com.strings.codec.runtime.StringDecoder

data class UvIndex(
    @field:SerializedName("desc") private val desc: String,
    @field:SerializedName("index") private val index: Float
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 75) +
            desc + StringDecoder.decode(byteArrayOf(), 186) + index + ")"
}
