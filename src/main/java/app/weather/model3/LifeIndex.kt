/*
 * Groups a ComfortIndex and a UvIndex, which Gson fills from the nested comfort and ultraviolet
 * JSON objects; toString embeds each child's own toString between decoded labels.
 */
package app.weather.model3

import com.google.gson.annotations.SerializedName
import app.util.codec.helper.runtime.TextCipher
import com.strings.codec.runtime.StringDecoder

data class LifeIndex(
    @field:SerializedName("comfort") private val comfort: ComfortIndex,
    @field:SerializedName("ultraviolet") private val ultraviolet: UvIndex
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 60) + comfort + TextCipher.decode(byteArrayOf(), 16) + ultraviolet + ")"
}
