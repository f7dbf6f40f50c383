/*
 * Key-value storage for ad data, backed by one private SharedPreferences file that is opened
 * lazily from the application context. Booleans, floats, ints, longs and strings map directly onto
 * the preference types. Doubles are stored as strings, byte arrays as Base64 text, and Parcelable
 * or Serializable values as JSON through JsonUtils. Every write goes through one cached editor and
 * is applied asynchronously.
 */
package app.ad.storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.util.Base64
import app.network2.AppContext
import app.network2.JsonUtils
import app.network2.TokenHolder
import app.ad.log.logMessage
import app.strings.builder.decode.BuilderDecoder
import app.strings.primary.text.decode.TextDecoder
import com.guard.strings.core.StringDecoder
import java.io.Serializable

class PreferenceStore2 : AdStorage {

    companion object {
        @JvmField
        val publicText: String = StringDecoder.decode(byteArrayOf(), 9)
        private val privateText: String = StringDecoder.decode(byteArrayOf(), 42)
    }

    /**
     * The preference file is opened on first access and kept for the life of this instance, so
     * later reads skip the lookup.
     */
    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        AppContext.getApplication()
            .getSharedPreferences(StringDecoder.decode(byteArrayOf(), 205), Context.MODE_PRIVATE)
    }
    /**
     * One editor is reused for every write. Each put, remove or clear ends with apply, so no edit
     * waits on a later call.
     */
    private val editorLazy: Lazy<android.content.SharedPreferences.Editor> =
        lazy { sharedPrefs().edit() }

    /**
     * Doubles live as strings, so a missing, empty or unparsable value falls back. For example,
     * "2.5" gives 2.5, while "x" gives the fallback.
     */
    override fun getDouble(key: String, fallback: Double): Double {
        val stored = getString(key, "")
        return if (stored.isNotEmpty()) stored.toDoubleOrNull() ?: fallback else fallback
    }

    override fun getBoolean(key: String, fallback: Boolean): Boolean =
        sharedPrefs().getBoolean(key, fallback)

    override fun getFloat(key: String, fallback: Float): Float =
        sharedPrefs().getFloat(key, fallback)

    override fun getInt(key: String, fallback: Int): Int =
        sharedPrefs().getInt(key, fallback)

    override fun getLong(key: String, fallback: Long): Long =
        sharedPrefs().getLong(key, fallback)

    /**
     * The platform may return null here, and the elvis operator keeps the result non-null.
     */
    override fun getString(key: String, fallback: String): String =
        sharedPrefs().getString(key, fallback) ?: fallback

    /**
     * This reads the JSON text written by putParcelable. A missing key passes an empty string to
     * JsonUtils.
     */
    override fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        val raw = getString(key, "")
        return JsonUtils.fromJson3(raw, clazz)
    }

    override fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? {
        val raw = getString(key, "")
        return JsonUtils.fromJson3(raw, clazz)
    }

    /**
     * Both a missing key and an empty stored string give null. An empty array encodes to an empty
     * string, so it also reads back as null.
     */
    override fun getBytes(key: String): ByteArray? {
        val stored = getString(key, "")
        return if (stored.isNotEmpty()) Base64.decode(stored, Base64.NO_WRAP) else null
    }

    override fun putDouble(key: String, value: Double) =
        putString(key, value.toString())

    /**
     * When JsonUtils returns null, nothing is written and any previous value under the key
     * remains. The value is logged instead.
     */
    override fun putParcelable(key: String, value: Parcelable) {
        val json = JsonUtils.toJson3(value)
        if (json != null) putString(key, json)
        else TokenHolder.logMessage(
            TextDecoder.decode(byteArrayOf(), 249),
            BuilderDecoder.decode(
                byteArrayOf(), 164,
                StringBuilder().append(TextDecoder.decode(byteArrayOf(), 229)).append(value)
            )
        )
    }

    override fun putSerializable(key: String, value: Serializable) {
        val json = JsonUtils.toJson3(value)
        if (json != null) putString(key, json)
        else TokenHolder.logMessage(
            StringDecoder.decode(byteArrayOf(), 156),
            BuilderDecoder.decode(
                byteArrayOf(), 13,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 219)).append(value)
            )
        )
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background.
     */
    override fun putFloat(key: String, value: Float) =
        editor().putFloat(key, value).apply()

    override fun putInt(key: String, value: Int) =
        editor().putInt(key, value).apply()

    override fun putBoolean(key: String, value: Boolean) =
        editor().putBoolean(key, value).apply()

    override fun putLong(key: String, value: Long) =
        editor().putLong(key, value).apply()

    override fun putString(key: String, value: String) =
        editor().putString(key, value).apply()

    // Stored as Base64 text so that getBytes reads the same bytes back
    override fun putBytes(key: String, value: ByteArray) =
        putString(key, Base64.encodeToString(value, Base64.NO_WRAP))

    /**
     * This removes every key in this preference file, not only the keys written by this class.
     */
    override fun clearAll() = editor().clear().apply()

    override fun remove(key: String) = editor().remove(key).apply()

    private fun sharedPrefs(): SharedPreferences = prefsLazy.value

    private fun editor(): SharedPreferences.Editor = editorLazy.value
}
