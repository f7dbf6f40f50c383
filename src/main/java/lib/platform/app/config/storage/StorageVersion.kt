package lib.platform.app.config.storage

/** Version of the app's stored data. */
data class StorageVersion(val major: Int, val minor: Int)
