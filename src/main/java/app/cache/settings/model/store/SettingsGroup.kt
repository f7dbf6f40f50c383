package app.cache.settings.model.store

/** A group of settings: the key in use, and the value that each settings key resolves to. */
object SettingsGroup {
    private const val KEY = "settings_group"

    @JvmStatic
    fun currentKey(): String = KEY

    object SettingsKeys {
        private val values = HashMap<String, String>()

        @JvmStatic
        fun resolve(key: String): String? = values[key]
    }
}
