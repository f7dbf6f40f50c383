package app.security.envprobe

import android.content.Context
import android.content.pm.ApplicationInfo

/** Tells whether the app runs as a debuggable build. */
object DebugChecker {
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
