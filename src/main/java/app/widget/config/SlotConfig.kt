/*
 * Holds slot settings that Gson fills from JSON: two numeric limits and four slot strings, each
 * keeping its zero or empty default when its key is absent.
 */
package app.widget.config

import com.google.gson.annotations.SerializedName

data class SlotConfig(
    @field:SerializedName("launch_max") var launchMax: Int = 0,
    @field:SerializedName("added_max") var addedMax: Int = 0,
    @field:SerializedName("slot1") var slot1: String = "",
    @field:SerializedName("slot2") var slot2: String = "",
    @field:SerializedName("slot3") var slot3: String = "",
    @field:SerializedName("slot4") var slot4: String = "",
)
