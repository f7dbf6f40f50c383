package app.config2

/**
 * Names the widget config that [app.config.remote.service.ConfigRepository] fetches.
 */
data class WorkConfig(val name: String) {
    /** The screen that the synced work opens, when [name] names one. */
    fun getWorkerClass(): Class<*>? = runCatching { Class.forName(name) }.getOrNull()
}
