package app.sdk.platform.core.notification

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

    private val handlers: MutableList<AdListener> = mutableListOf()

    fun getHandlers(): List<AdListener> = handlers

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
        fun addHandler(handler: AdListener): Builder {
            if (config.handlers.none { it.platform == handler.platform }) {
                config.handlers.add(handler)
            }
            return this
        }

        fun build(): NotificationConfig = config
    }
}
