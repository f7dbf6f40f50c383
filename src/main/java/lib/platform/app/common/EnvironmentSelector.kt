package lib.platform.app.common

/**
 * Holds the name of the environment that the app selected at start.
 */
object EnvironmentSelector {

    private var current: String = ""

    fun select(environment: String) {
        current = environment
    }
}
