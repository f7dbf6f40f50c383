package app.ui.tabs.dispatch.item

import androidx.fragment.app.Fragment

/** A tab of the main screen: its title and page name, when it shows, and its fragment. */
interface TabItem {

    fun getTitle(): String

    /** The name that page views are reported under. */
    fun pageName(): String

    /** 0: always shown; 1: hidden while the app is restricted; 2: shown only then. */
    fun getDisplayMode(): Int = 0

    fun isVisible(): Boolean = true

    fun createFragment(): Fragment?

    fun attachFragment(fragment: Fragment?)

    /** The fragment attached last. */
    fun getFragment(): Fragment?
}
