/*
 * Holds one Gson-mapped alert record, with its JSON keys bound to private fields, and renders it
 * as text.
 */
package app.weather.model3

import com.google.gson.annotations.SerializedName
import app.util.codec.helper.runtime.TextCipher
import app.util.text.helper.MiscHelper

/**
 * toString appends a decoded label before datasource and before intensity, then passes the
 * builder, status and ')' to MiscHelper.buildWithSuffix; an intensity of 2.5f appends as 2.5.
 */
data class Alert(
    @field:SerializedName("datasource") private val datasource: String,
    @field:SerializedName("intensity") private val intensity: Float,
    @field:SerializedName("status") private val status: String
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
