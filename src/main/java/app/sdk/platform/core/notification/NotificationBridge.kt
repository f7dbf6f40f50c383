package app.sdk.platform.core.notification

import android.content.Context
import app.logging2.Logs
import app.sdk.platform.core.Platform
import app.sdk.platform.core.SettingsGroup
import com.OO.OoOO.o.OO

/**
 * Entry point for the notification handlers.
 *
 * Selects the single handler from [NotificationConfig.getHandlers] whose
 * [AdListener.platform] matches the platform reported by [SettingsGroup]
 * and forwards permission requests to it.
 *
 * Lifecycle:
 * 1. Call [initialize] with the desired [NotificationConfig].
 * 2. Call [requestPermission] when notifications should be enabled.
 */
object NotificationBridge {

    private lateinit var config: NotificationConfig
    private var activeHandler: AdListener? = null

    /**
     * Determine the active platform and find the matching handler in the config.
     * Returns `null` if no configured handler matches the active platform.
     */
    private fun findActiveHandler(): AdListener? {
        val platform = when {
            SettingsGroup.isPrimary() -> Platform.PRIMARY
            SettingsGroup.isSecondary() -> Platform.SECONDARY
            SettingsGroup.isTertiary() -> Platform.TERTIARY
            SettingsGroup.isQuaternary() -> Platform.QUATERNARY
            SettingsGroup.isQuinary() -> Platform.QUINARY
            else -> Platform.DEFAULT
        }
        return config.getHandlers().find { it.platform == platform }
    }

    /**
     * Initialise the bridge with a notification config and set up the matching handler.
     */
    fun initialize(config: NotificationConfig, context: Context) {
        this.config = config

        val handler = findActiveHandler()
        activeHandler = handler
        if (handler != null) {
            Logs.warnMessage(
                OO.oo0oOoOO(byteArrayOf(), 164),
                OO.oo0oOoOO(byteArrayOf(), 177) + handler.javaClass.simpleName
            )
        }

        activeHandler?.setup(context, config.isEnabled)

    }

    /**
     * Attempt to enable push notifications on the current platform.
     * Delegates to the matching handler's [AdListener.requestNotificationPermission].
     */
    fun requestPermission() {
        activeHandler?.requestNotificationPermission()
    }
}
