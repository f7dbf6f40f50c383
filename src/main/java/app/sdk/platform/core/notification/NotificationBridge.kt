package app.sdk.platform.core.notification

import android.content.Context
import app.logging2.Logs
import app.core.push.api.PushPlatform as Platform
import app.core.push.api.channel.PushChannel
import app.fenmenix.drag.RomDetector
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
    private var activeHandler: PushChannel? = null

    /**
     * Determine the active platform and find the matching handler in the config.
     * Returns `null` if no configured handler matches the active platform.
     */
    private fun findActiveHandler(): PushChannel? {
        val platform = when {
            RomDetector.isVendorGroupOne() -> Platform.PRIMARY
            RomDetector.isVendorGroupTwo() -> Platform.SECONDARY
            RomDetector.isVendorGroupThree() -> Platform.TERTIARY
            RomDetector.isVendorGroupFour() -> Platform.QUATERNARY
            RomDetector.isCustomRom() -> Platform.QUINARY
            else -> Platform.DEFAULT
        }
        return config.getHandlers().find { it.getChannel() == platform }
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

        activeHandler?.initialize(context, config.isEnabled)

    }

    /**
     * Attempt to enable push notifications on the current platform.
     * Delegates to the matching handler's [AdListener.requestNotificationPermission].
     */
    fun requestPermission() {
        activeHandler?.requestNotificationPermission()
    }
}
