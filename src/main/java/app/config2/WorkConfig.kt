package app.config2

/**
 * Names the widget config that [app.config.remote.service.ConfigRepository] fetches.
 */
data class WorkConfig(val name: String)
