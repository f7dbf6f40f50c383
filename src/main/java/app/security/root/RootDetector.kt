package app.security.root

import java.io.File

/** Tells whether the device is rooted: an su binary or a superuser app stands in a system folder. */
object RootDetector {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/system/app/Superuser.apk"
    )

    @JvmStatic
    fun isRooted(): Boolean = suPaths.any { File(it).exists() }
}
