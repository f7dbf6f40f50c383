package app.widget.config

import app.serialization.json.annotation.JsonField

data class WallpaperSpec(
    @JsonField("wallpaperUrl") var url: String = "",
    @JsonField("wallpaperText") var text: String = "",
    @JsonField("type") var type: String = "",
    @JsonField("value") var value: String = "",
    @JsonField("category") var category: String = ""
)
