package app.config.strings2

/**
 * String values that [app.device.info.BaseAppInfo] falls back to; none is configured.
 */
object StringTable {
    object FallbackStrings {
        val suffix: String? = null
        val slot: String = ""
    }
}
