package core.base.widget.manager.staged

import app.widget.shortcut.base.BaseShortcutWidget
import com.lql.wlqx.R

/** The staged style of the app's widget: its icon opens the app. */
internal class StagedWidget : BaseShortcutWidget() {
    override val label: String = "staged"

    override fun getIconRes(): Int = R.drawable.widget_staged
}
