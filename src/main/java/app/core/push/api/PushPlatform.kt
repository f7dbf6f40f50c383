package app.core.push.api

/**
 * The vendor push service a [app.core.push.api.channel.PushChannel] talks to: HeyTap's, and the
 * five vendor groups (and the rest) that [app.sdk.platform.core.notification.NotificationBridge]
 * tells apart.
 */
enum class PushPlatform {
    HEYTAP, PRIMARY, SECONDARY, TERTIARY, QUATERNARY, QUINARY, DEFAULT
}
