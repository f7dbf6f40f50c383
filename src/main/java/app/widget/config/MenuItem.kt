/*
 * Holds one menu entry that Gson fills from JSON, matching each field to its key name.
 */
package app.widget.config

import com.google.gson.annotations.SerializedName

data class MenuItem(
    @field:SerializedName("id") var id: String = "",
    @field:SerializedName("url") var url: String = "",
    @field:SerializedName("desc") var desc: String = "",
    @field:SerializedName("label") var label: String = "",
    @field:SerializedName("action") var action: WallpaperSpec? = null,
)
