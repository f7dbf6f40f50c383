package app.dashboard.fragment

/** One row of a list page: its title, and the summary that the page loads for it off the main thread. */
open class BaseItem(val title: CharSequence) {
    open suspend fun getSummary(): CharSequence = ""
}
