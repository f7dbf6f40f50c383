package app.core.push.api.channel

import android.content.Context
import app.core.push.api.PushPlatform

/** One vendor's push service: started once, then asked for the notification permission. */
interface PushChannel {
    fun initialize(context: Context, isDebug: Boolean)

    fun getChannel(): PushPlatform

    fun requestNotificationPermission()
}
