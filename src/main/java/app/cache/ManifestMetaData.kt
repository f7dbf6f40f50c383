/*
 * Reads values from the application's manifest meta-data and memoizes each value found in an
 * in-memory map keyed by name. getStringOrDefault delegates to readMetaData and maps a null result
 * to its default.
 */
package app.cache

import android.content.Context
import android.content.pm.PackageManager

import java.util.HashMap

object ManifestMetaData {
    private val metaCache = HashMap<String, String>(8)

    fun getStringOrDefault(
        context: Context,
        key: String,
        default: String = ""
    ): String {
        return readMetaData(context, key, default) ?: default
    }

    private fun cachedValue(key: String): String? {
        return metaCache[key]
    }

    @JvmStatic
    @JvmOverloads
    fun readMetaData(context: Context, key: String, default: String? = null): String? {
        // Only found values are cached, so a missing key queries PackageManager again on every
        // call and returns the default each time.
        cachedValue(key)?.let {
            return it
        }
        try {
            val metaDataKey = context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData?.get(key)?.toString()
            // Meta-data values that are not strings, such as integers or booleans, arrive here
            // already converted by toString.
            if (metaDataKey != null) {
                metaCache[key] = metaDataKey
                return metaDataKey
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return default
    }
}
