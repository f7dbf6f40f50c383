package app.security.envprobe

/** Tells whether a hooking framework is loaded in the process. */
object FrameworkDetector {
    private val frameworkClasses = listOf("de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS")

    @JvmStatic
    fun hasFramework(): Boolean = frameworkClasses.any {
        try {
            Class.forName(it, false, FrameworkDetector::class.java.classLoader)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
