/*
 * Holds a wallpaper's URL, text, type, value and category from JSON. Every field defaults to
 * empty, so any absent key stays empty.
 */
package app.widget.config

import com.google.gson.annotations.SerializedName

data class WallpaperSpec(
    @SerializedName("wallpaperUrl") var url: String = "",
    @SerializedName("wallpaperText") var text: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("value") var value: String = "",
    @SerializedName("category") var category: String = ""
)
