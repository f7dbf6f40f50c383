/*
 * Accepts an Int and ignores it: an empty (Int) -> Unit callback.
 */
package app.dashboard.fragment

internal object NoOpIntHandler : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
