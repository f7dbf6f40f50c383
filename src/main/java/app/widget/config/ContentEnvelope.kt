/*
 * Gson maps the JSON keys "ver" and "content" onto a version string and a nullable WidgetConfig
 * payload.
 */
package app.widget.config

import com.google.gson.annotations.SerializedName
import com.ixtafen.text.codec.StringDecoder

data class ContentEnvelope(
    @SerializedName("ver") var version: String = StringDecoder.decode(byteArrayOf(), 33),
    @SerializedName("content") val content: WidgetConfig?
)
