package com.art.widget.provider

import app.widget.shortcut.base.BaseShortcutWidget
import com.lql.wlqx.R

/** The art style of the app's widget: its icon opens the app. */
internal class ArtWidget : BaseShortcutWidget() {
    override val label: String = "art"

    override fun getIconRes(): Int = R.drawable.widget_art
}
