package com.pinned.widget.provider

import app.widget.shortcut.base.BaseShortcutWidget
import com.lql.wlqx.R

/** The pinned style of the app's widget: its icon opens the app. */
internal class PinnedWidget : BaseShortcutWidget() {
    override val label: String = "pinned"

    override fun getIconRes(): Int = R.drawable.widget_pinned
}
