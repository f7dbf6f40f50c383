package com.showcase.widget.provider

import app.widget.shortcut.base.BaseShortcutWidget
import com.lql.wlqx.R

/** The showcase style of the app's widget: its icon opens the app. */
internal class ShowcaseWidget : BaseShortcutWidget() {
    override val label: String = "showcase"

    override fun getIconRes(): Int = R.drawable.widget_showcase
}
