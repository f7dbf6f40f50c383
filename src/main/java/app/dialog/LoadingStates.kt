package app.dialog

// States that a view model posts to its BaseVmBindingFragment: show the loading banner,
// take it down, or take it down and hand on a message.
object Confirm

object Dismiss

class TextItem(val text: String?)
