package app.security.envprobe

/** Reads the system's security properties: an insecure or debuggable system image counts as rooted. */
object NativeChecker {
    @JvmStatic
    fun isNativeRooted(): Boolean =
        SystemStateProbe.getSystemProperty("ro.secure", "1") == "0" ||
            SystemStateProbe.getSystemProperty("ro.debuggable", "0") == "1"
}
