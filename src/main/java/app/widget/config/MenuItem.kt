package app.widget.config

import app.json.core.annotation.JsonField

data class MenuItem(
    @field:JsonField("id") var id: String = "",
    @field:JsonField("url") var url: String = "",
    @field:JsonField("desc") var desc: String = "",
    @field:JsonField("label") var label: String = "",
    @field:JsonField("action") var action: WallpaperSpec? = null,
)
