package com.video.widget.provider

import app.widget.shortcut.base.BaseShortcutWidget
import com.lql.wlqx.R

/** The video style of the app's widget: its icon opens the app. */
internal class VideoWidget : BaseShortcutWidget() {
    override val label: String = "video"

    override fun getIconRes(): Int = R.drawable.widget_video
}
