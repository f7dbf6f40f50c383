package lib.feature.env.probe

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Tells whether the app runs as a debuggable build.
 */
object EnvironmentProbe {

    fun matches(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
