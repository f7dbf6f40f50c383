package app.sdk.platform.core.notification

import app.core.push.api.channel.PushChannel

/**
 * Configuration model for the notification bridge.
 *
 * Holds the global enable/disable flag and the list of handlers.
 * Built via the nested [Builder].
 *
 * Contains all registered [AdListener] handlers.
 * [NotificationBridge.initialize] picks the handler whose [AdListener.platform]
 * matches the active platform. All other handlers are ignored.
 */
class NotificationConfig private constructor() {

    var isEnabled: Boolean = false

    private val handlers: MutableList<PushChannel> = mutableListOf()

    fun getHandlers(): List<PushChannel> = handlers

    class Builder {
        private val config = NotificationConfig()

        /** Set the global enable/disable flag. */
        fun setEnabled(enabled: Boolean): Builder {
            config.isEnabled = enabled
            return this
        }

        /**
         * Register a notification handler.
         * Handlers for an already registered [AdListener.platform] are ignored.
         */
        fun addHandler(handler: PushChannel): Builder {
            if (config.handlers.none { it.getChannel() == handler.getChannel() }) {
                config.handlers.add(handler)
            }
            return this
        }

        fun build(): NotificationConfig = config
    }
}
