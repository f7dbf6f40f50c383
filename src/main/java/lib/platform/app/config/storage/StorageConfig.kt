package lib.platform.app.config.storage

/**
 * How the app stores its data: encryption, data version, the type of the stored model,
 * whether the process observer runs, and the owning process.
 */
data class StorageConfig(
    val encrypted: Boolean,
    val version: StorageVersion,
    val modelType: () -> Class<*>,
    val processCodeObserverToggle: Boolean,
    val process: ProcessScope,
)
