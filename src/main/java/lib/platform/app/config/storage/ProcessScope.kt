package lib.platform.app.config.storage

/** The process that stored data belongs to. */
data class ProcessScope(val name: String)
