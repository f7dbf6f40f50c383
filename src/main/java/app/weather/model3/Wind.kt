package app.weather.model3

import app.serialization.json.annotation.JsonField
import app.util.codec.helper.runtime.TextCipher
import com.strings.codec.runtime.StringDecoder

data class Wind(
    @field:JsonField("direction") private val direction: Double,
    @field:JsonField("speed") private val speed: Double
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 41) +
            direction + TextCipher.decode(byteArrayOf(), 193) + speed + ")"
}
