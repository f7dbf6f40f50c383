package app.cache.core

/** A group of preferences: the key in use, and the feature flag value that each key resolves to. */
object PreferenceGroup {
    private const val KEY = "preference_group"

    @JvmStatic
    fun currentKey(): String = KEY

    object FeatureFlags {
        private val values = HashMap<String, String>()

        @JvmStatic
        fun resolve(key: String): String? = values[key]
    }
}
