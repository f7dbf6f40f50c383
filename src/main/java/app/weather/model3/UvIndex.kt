package app.weather.model3

import app.serialization.json.annotation.JsonField
import com.strings.codec.runtime.StringDecoder

data class UvIndex(
    @field:JsonField("desc") private val desc: String,
    @field:JsonField("index") private val index: Float
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 75) +
            desc + StringDecoder.decode(byteArrayOf(), 186) + index + ")"
}
