package app.ui.agreement

import androidx.annotation.DrawableRes

data class MenuItem(
    @DrawableRes val iconRes: Int, // 图标资源 ID
    val title: String // 标题
)
