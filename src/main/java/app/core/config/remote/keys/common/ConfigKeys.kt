package app.core.config.remote.keys.common

/**
 * Keys of the remote config parameter map.
 */
object ConfigKeys {
    fun featureSwitchKey(): String = "featureSwitch"
}
