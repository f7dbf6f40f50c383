package app.core.push.api

/** The vendor push service a [app.core.push.api.channel.PushChannel] talks to. */
enum class PushPlatform {
    HEYTAP
}
