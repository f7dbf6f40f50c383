package com.classic.widget.provider

import app.widget.shortcut.base.BaseShortcutWidget
import com.lql.wlqx.R

/** The classic style of the app's widget: its icon opens the app. */
internal class ClassicWidget : BaseShortcutWidget() {
    override val label: String = "classic"

    override fun getIconRes(): Int = R.drawable.widget_classic
}
