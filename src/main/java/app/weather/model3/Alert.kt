package app.weather.model3

import app.serialization.json.annotation.JsonField
import app.util.codec.helper.runtime.TextCipher
import app.util.text.helper.MiscHelper

data class Alert(
    @field:JsonField("datasource") private val datasource: String,
    @field:JsonField("intensity") private val intensity: Float,
    @field:JsonField("status") private val status: String
) {
    // Labels are stored encoded and decoded at runtime
    override fun toString(): String =
        MiscHelper.buildWithSuffix(
            StringBuilder()
                .append(TextCipher.decode(byteArrayOf(), 230))
                .append(datasource)
                .append(TextCipher.decode(byteArrayOf(), 182)).append(intensity)
                .append(TextCipher.decode(byteArrayOf(), 90)),
            status,
            ')'
        )
}
