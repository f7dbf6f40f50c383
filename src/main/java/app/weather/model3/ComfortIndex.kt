package app.weather.model3

import app.serialization.json.annotation.JsonField
import com.strings.codec.runtime.StringDecoder

internal data class ComfortIndex(
    @field:JsonField("desc") private val desc: String,
    @field:JsonField("index") private val index: Float
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 181) + desc +
            StringDecoder.decode(byteArrayOf(), 176) + index + ")"
}
