package app.module.tabs.dispatch.item

import androidx.fragment.app.Fragment

/**
 * A tab of the main page: its type, icons (normal and selected), name or name resource, and the
 * fragment that it shows; [index] is its place among the tabs.
 */
abstract class TabItem(val index: Int) {
    abstract fun getTabType(): Int

    abstract fun getTabIcon(): Int

    abstract fun getTabSelectedIcon(): Int

    abstract fun getTabName(): String

    abstract fun getDefaultTitleRes(): Int

    abstract fun getContentFragment(): Fragment
}
