package app.config

/**
 * Work name of the daily reset worker and the cache key of its pending counter.
 */
object ConfigKeys {
    fun workerTag(): String = "midnight_reset"

    fun pendingTag(): String = "midnight_reset_count"
}
