package app.cache.config.store

/** A group of config entries: the key in use, and the value that each config key resolves to. */
object ConfigGroup {
    private const val KEY = "config_group"

    @JvmStatic
    fun currentKey(): String = KEY

    object ConfigKeys {
        private val values = HashMap<String, String>()

        @JvmStatic
        fun resolve(key: String): String? = values[key]
    }
}
