package app.dialog

/** Click handler of a [MessageDialog]'s secondary button. */
interface ActionListener {
    fun onClick()
}
