package app.widget.config

import app.data.json.annotation.JsonField

data class ResourceConfig(
    @JsonField("tiwai_config")
    var tiwaiConfigs: List<ContentEnvelope>?,

    @JsonField("materials")
    var materials: HashMap<String, List<MenuItem>>? = null
)
