package app.feature.flags2

import android.content.Context
import android.content.Intent
import app.ad.callback.ResultCallback

/** Handles the intent that launched the app and names the screen it leads to. */
interface LaunchHandler {
    fun handleIntent(context: Context, intent: Intent?): Int

    fun isLaunchEnabled(): Boolean

    fun handleFallbackIntent(context: Context, intent: Intent?): Int

    fun requestAccess(context: Context, callback: ResultCallback<Boolean>)

    val targetClass: Class<*>
}
