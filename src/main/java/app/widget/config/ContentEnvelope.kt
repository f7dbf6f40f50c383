package app.widget.config

import app.serialization.json.annotation.JsonField
import com.ixtafen.text.codec.StringDecoder

data class ContentEnvelope(
    @JsonField("ver") var version: String = StringDecoder.decode(byteArrayOf(), 33),
    @JsonField("content") val content: WidgetConfig?
)
