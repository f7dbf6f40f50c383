/*
 * Gson maps the JSON key tiwai_config to tiwaiConfigs, and materials to a map of MenuItem lists
 * keyed by string.
 */
package app.widget.config

import com.google.gson.annotations.SerializedName

data class ResourceConfig(
    @SerializedName("tiwai_config")
    var tiwaiConfigs: List<ContentEnvelope>?,

    @SerializedName("materials")
    var materials: HashMap<String, List<MenuItem>>? = null
)
