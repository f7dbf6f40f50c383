package com.common.mini.widget

import app.widget.shortcut.base.BaseShortcutWidget
import com.lql.wlqx.R

/** The mini style of the app's widget: its icon opens the app. */
internal class MiniWidget : BaseShortcutWidget() {
    override val label: String = "mini"

    override fun getIconRes(): Int = R.drawable.widget_mini
}
