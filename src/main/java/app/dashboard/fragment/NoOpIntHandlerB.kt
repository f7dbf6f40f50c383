/*
 * Accepts an Int and ignores it: an empty (Int) -> Unit callback.
 */
package app.dashboard.fragment

internal object NoOpIntHandlerB : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
