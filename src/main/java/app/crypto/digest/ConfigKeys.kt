package app.crypto.digest

import android.text.TextUtils
import app.binding.timer.AppSdk

/**
 * Which ROM the device runs, read from its system properties, and whether the app's remote
 * config is ready.
 */
object ConfigKeys {

    private fun systemProperty(key: String): String = try {
        val properties = Class.forName("android.os.SystemProperties")
        properties.getMethod("get", String::class.java, String::class.java).invoke(null, key, "") as String
    } catch (e: Exception) {
        ""
    }

    /** MIUI. */
    @JvmStatic
    fun isVariantOne(): Boolean = !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"))

    /** EMUI. */
    @JvmStatic
    fun isVariantTwo(): Boolean = !TextUtils.isEmpty(systemProperty("ro.build.version.emui"))

    /** ROMs that keep a second set of build properties beside the standard ones. */
    @JvmStatic
    fun hasSecondaryProperties(): Boolean = isVariantOne() || isVariantTwo()

    @JvmStatic
    fun isReady(): Boolean = AppSdk.isReady()
}
