/*
 * Holds a package name and an enabled flag under short Gson keys. It converts lists of entries to
 * and from JSON through JsonUtils.
 */
package app.data.store

import com.google.gson.annotations.SerializedName
import app.cache.JsonUtils
import com.google.gson.reflect.TypeToken as TypeHolder
import app.protect.strings.decode.impl.TextDecoder
import app.util.text.helper.MiscHelper
import com.strings.protect.decode.StringDecoder

/**
 * 包名项
 */
data class PackageEntry(
    @SerializedName("pkn") val packageName: String,

    @SerializedName("is") val enabled: Boolean
) {
    override fun toString(): String = MiscHelper.appendBooleanAndChar(
        StringBuilder().append(TextDecoder.decode(byteArrayOf(), 61)).append(packageName)
            .append(StringDecoder.decode(byteArrayOf(), 204)),
        enabled, ')'
    )

    companion object Converter {
        // A null result from JsonUtils becomes an empty string, so callers always receive a
        // String.
        fun toJson(list: List<PackageEntry>): String = JsonUtils.toJson(list).orEmpty()

        @Suppress("UNCHECKED_CAST")
        fun fromJson(json: String): List<PackageEntry> {
            // The anonymous TypeToken keeps the full List<PackageEntry> type available at runtime
            // for parsing. The cast to the list type is unchecked.
            return JsonUtils.fromJson<Any>(
                json,
                object : TypeHolder<List<PackageEntry>>() {}.type
            ) as List<PackageEntry>
        }
    }

}
