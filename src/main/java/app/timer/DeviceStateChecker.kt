package app.timer

import android.content.Context

/** Questions about the app's place on the device. */
object DeviceStateChecker {

    /** The class of the app's launcher activity, or null when it has none. */
    @JvmStatic
    fun findMainActivityClass(context: Context): Class<*>? {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        val name = launch.component?.className ?: return null
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
