/*
 * Maps a JSON comfort entry with the keys desc and index; toString joins both with decoded labels
 * and ')', so an index of 3f prints as 3.0.
 */
package app.weather.model3

import com.google.gson.annotations.SerializedName
import com.strings.codec.runtime.StringDecoder

data class ComfortIndex(
    @field:SerializedName("desc") private val desc: String,
    @field:SerializedName("index") private val index: Float
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 181) + desc +
            StringDecoder.decode(byteArrayOf(), 176) + index + ")"
}
