/*
 * Gathers device, SIM, build and install attributes as strings, numbers or flags. Several readers
 * go through systemProperty, which calls a static method found by reflection and returns the
 * caller's default on any failure. SIM count and build date are cached in this object's fields
 * after being computed, while the Android ID is cached in PreferenceStore.
 */
package app.util.build

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.base.ui.AppHolder
import app.text.cipher.core.codec.StringCipher
import app.ad.storage.PreferenceStore
import app.network2.JsonUtils
import app.crypto.digest.ConfigKeys
import com.guard.strings.runtime.StringDecoder
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DeviceInfo {

    /**
     * -1 marks "not computed"; simCount returns early once this holds any other value.
     */
    private var cachedSimCount: Int = -1

    /**
     * buildDate keeps reformatting while this still equals the decoded value it compares against.
     */
    private var cachedDate: String = StringCipher.decode(byteArrayOf(), 114)

    fun simCount(): Int {
        if (cachedSimCount != -1) return cachedSimCount
        return try {
            // A decoded substring is removed before parsing, and a missing or non-numeric value
            // becomes -1.
            var result = systemProperty(StringCipher.decode(byteArrayOf(), 44), null)
                ?.replace(StringCipher.decode(byteArrayOf(), 149), "")?.toIntOrNull() ?: -1

            // With secondary properties present, the larger count wins, e.g. 1 and 2 give 2.
            if (ConfigKeys.hasSecondaryProperties()) {
                val secondary = systemProperty(StringCipher.decode(byteArrayOf(), 102), null)
                    ?.replace(StringCipher.decode(byteArrayOf(), 189), "")?.toIntOrNull() ?: -1
                if (secondary > result) result = secondary
            }

            // A -1 result is stored too, but since it equals the sentinel the next call recomputes
            // it.
            cachedSimCount = result
            result
        } catch (_: Exception) {
            -1
        }
    }

    fun buildDate(): String {
        if (cachedDate == StringCipher.decode(byteArrayOf(), 184)) {
            val formatter = SimpleDateFormat(StringCipher.decode(byteArrayOf(), 51), Locale.getDefault())
            // A missing or unparsable value counts as 0 seconds, giving Date(0) after the
            // multiplication below.
            var seconds = systemProperty(StringDecoder.decode(byteArrayOf(), 229), null)?.toLongOrNull() ?: 0L
            if (ConfigKeys.hasSecondaryProperties()) {
                val secondary = systemProperty(StringCipher.decode(byteArrayOf(), 28), null)?.toLongOrNull() ?: 0L
                // The later of the two timestamps is kept, as with the SIM count.
                if (secondary > seconds) seconds = secondary
            }

            // The property values are in seconds
            cachedDate = formatter.format(Date(seconds * 1000))
        }
        return cachedDate
    }

    fun simState(context: Context): String {
        // The numeric SIM state constant is returned as its decimal string.
        return (context.getSystemService(StringCipher.decode(byteArrayOf(), 43)) as TelephonyManager).simState.toString()
    }

    fun abi(): String {
        // A decoded default replaces a null result from toJson3.
        return JsonUtils.toJson3(Build.SUPPORTED_ABIS) ?: StringDecoder.decode(byteArrayOf(), 31)
    }

    @SuppressLint("HardwareIds")
    fun androidId(): String {
        // The stored value is checked first, so Settings.Secure is queried only until an ID has
        // been saved.
        var id = PreferenceStore.getInstance().getString(StringDecoder.decode(byteArrayOf(), 241), "")

        if (id.isEmpty()) {
            id = Settings.Secure.getString(AppHolder.getApplication().contentResolver, StringCipher.decode(byteArrayOf(), 124))
            PreferenceStore.getInstance().putString(StringCipher.decode(byteArrayOf(), 58), id)
        }
        return id
    }

    fun adbEnabled(context: Context): Boolean {
        return try {
            // Only a stored value of exactly 1 counts as enabled, and a missing setting gives
            // false.
            Settings.Global.getInt(context.contentResolver, StringCipher.decode(byteArrayOf(), 198)) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    fun installTime(context: Context): Long {
        return try {
            // Flags of 0 request no extra package data, and any failure gives 0.
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (_: Exception) {
            0L
        }
    }

    // Reads a value through a hidden class looked up by reflection; falls back to the given default
    @SuppressLint("PrivateApi")
    fun systemProperty(key: String, default: String?): String? {
        try {
            val clazz = Class.forName(StringCipher.decode(byteArrayOf(), 58))
            val method: Method? = clazz.getDeclaredMethod(StringDecoder.decode(byteArrayOf(), 219), String::class.java, String::class.java)
            if (method != null) {
                method.isAccessible = true
                // The method is static, so it is invoked with a null receiver and the key and
                // default as arguments.
                val value = method.invoke(null, key, default)
                // A null result or any Throwable, including a failed cast, falls through to
                // returning default.
                if (value != null) {
                    return value as String
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return default
    }

}
