package app.common.keys

/**
 * Log tag of the remote-config refresher.
 */
object ConfigKeys {
    fun tagValue(): String = "ConfigRefresher"
}
