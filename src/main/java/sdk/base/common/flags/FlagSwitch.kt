package sdk.base.common.flags

/**
 * Named on/off switches of the app's runtime, set at start.
 */
object FlagSwitch {
    private val flags = mutableMapOf<String, Boolean>()

    fun set(name: String, on: Boolean) {
        flags[name] = on
    }
}
