/*
 * Reads typed settings from the string map returned by ConfigStore. Every typed getter goes
 * through getRawValue, which gives an empty string for absent entries, and then parses that text,
 * returning the caller's default when parsing fails. Booleans are stored as integers, and list
 * settings are stored as JSON arrays parsed by JsonUtils using the StringListType token. The named
 * properties and functions at the top only bind fixed keys to their default values.
 */
package app.analytics.event

import app.core.config.remote.keys.common.ConfigKeys
import app.network2.JsonUtils
import com.OO.OoOO.o.OO
import com.google.gson.reflect.TypeToken as oo0oOoOO

object ConfigReader {
    // Type token that captures List<String> for JSON deserialization.
    class StringListType : oo0oOoOO<List<String>>()

    val isBooleanSetting1: Boolean
        get() = getBoolean(OO.oo0oOoOO(byteArrayOf(), 183), true)

    val isBooleanSetting2: Boolean
        get() = getBoolean(ConfigKeys.featureSwitchKey(), true)

    val isBooleanSetting3: Boolean
        get() = getBoolean(OO.oo0oOoOO(byteArrayOf(), 74), false)

    val intSetting1: Int
        get() = getInt(OO.oo0oOoOO(byteArrayOf(), 5), 60)

    fun intSetting2(defaultValue: Int = 0): Int =
        getInt(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 43), defaultValue)

    fun longSetting1(defaultValue: Long = 0L): Long =
        getLong(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 249), defaultValue)

    fun longSetting2(defaultValue: Long = 0L): Long =
        getLong(OO.oo0oOoOO(byteArrayOf(), 105), defaultValue)

    fun longSetting3(defaultValue: Long = 0L): Long =
        getLong(OO.oo0oOoOO(byteArrayOf(), 206), defaultValue)

    fun longSetting4(defaultValue: Long = 0L): Long =
        getLong(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 50), defaultValue)

    fun longSetting5(defaultValue: Long = 0L): Long =
        getLong(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 61), defaultValue)

    val longSetting6: Long
        get() = getLong(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 4), 15_000L)

    fun floatSetting1(defaultValue: Float = 1f): Float =
        getFloat(OO.oo0oOoOO(byteArrayOf(), 12), defaultValue)

    fun floatSetting2(defaultValue: Float = 0f): Float =
        getFloat(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 66), defaultValue)

    val stringListSetting1: List<String>?
        get() = getStringList(OO.oo0oOoOO(byteArrayOf(), 209))

    val stringListSetting2: List<String>?
        get() = getStringList(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 204))

    /**
     * Built on getInt, so "0" is false, and "1" or "-1" is true; text such as "true" does not
     * parse as an integer and yields defaultValue.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        getInt(key, if (defaultValue) 1 else 0) != 0

    fun getInt(key: String, defaultValue: Int = 0): Int {
        // The text must be a plain whole number inside Int range; for example "3000000000" or
        // "2.5" falls back to defaultValue.
        return getRawValue(key).toIntOrNull() ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return getRawValue(key).toLongOrNull() ?: defaultValue
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return getRawValue(key).toFloatOrNull() ?: defaultValue
    }

    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return getRawValue(key).toDoubleOrNull() ?: defaultValue
    }

    fun getStringList(key: String): List<String>? {
        val raw = getRawValue(key)
        // An absent or blank entry gives null here rather than being handed to the JSON parser.
        if (raw.isEmpty()) {
            return null
        }

        return JsonUtils.fromJsonType(raw, StringListType().type)
    }

    fun getIntList(key: String): List<Int>? {
        // Items that are not integers become 0 instead of being dropped, so ["5","x"] gives [5,
        // 0].
        return getStringList(key)?.map { it.toIntOrNull() ?: 0 }
    }

    // Missing map or missing key both yield an empty string.
    fun getRawValue(key: String): String {
        return ConfigStore.getConfigMap()?.get(key).orEmpty()
    }
}
