package app.dialog

/** Click handler of a [MessageDialog]'s primary button. */
interface ActionCallback {
    fun onClick()
}
