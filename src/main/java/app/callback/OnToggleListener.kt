package app.callback

/** Told when [app.binding.timer.ExcludeFromRecentsController] switches its state. */
fun interface OnToggleListener {
    fun onToggled(enabled: Boolean)
}
