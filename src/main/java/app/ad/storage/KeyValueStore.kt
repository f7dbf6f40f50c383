/*
 * Exposes PreferenceStore's typed reads and writes as static functions. Each call looks up
 * PreferenceStore.getInstance() anew and passes its arguments through unchanged. This object
 * therefore keeps no state of its own, and any caching, defaults or persistence rules come from
 * that store. The @JvmStatic marks let Java callers write KeyValueStore.getInt(...) instead of
 * going through INSTANCE.
 */
package app.ad.storage

import android.os.Parcelable
import java.io.Serializable

/**
 * 对 [PreferenceStore] 的静态封装。
 */
object KeyValueStore {
    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int =
        PreferenceStore.getInstance().getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        PreferenceStore.getInstance().putInt(key, value)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long =
        PreferenceStore.getInstance().getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        PreferenceStore.getInstance().putLong(key, value)
    }

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float): Float =
        PreferenceStore.getInstance().getFloat(key, defaultValue)

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        PreferenceStore.getInstance().putFloat(key, value)
    }

    @JvmStatic
    fun getDouble(key: String, defaultValue: Double): Double =
        PreferenceStore.getInstance().getDouble(key, defaultValue)

    @JvmStatic
    fun putDouble(key: String, value: Double) {
        PreferenceStore.getInstance().putDouble(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        PreferenceStore.getInstance().getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        PreferenceStore.getInstance().putBoolean(key, value)
    }

    /**
     * Declared nullable even though a non-null default is passed, so callers must still handle a
     * null coming back from the store.
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String): String? =
        PreferenceStore.getInstance().getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String) {
        PreferenceStore.getInstance().putString(key, value)
    }

    /**
     * Unlike the primitive getters, this takes no default, so a missing value comes back as
     * whatever the store returns, typed as nullable.
     */
    @JvmStatic
    fun getBytes(key: String): ByteArray? =
        PreferenceStore.getInstance().getBytes(key)

    @JvmStatic
    fun putBytes(key: String, value: ByteArray) {
        PreferenceStore.getInstance().putBytes(key, value)
    }

    /**
     * The Class argument is forwarded so the store can produce a value of the requested type T.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? =
        PreferenceStore.getInstance().getParcelable(key, clazz)

    @JvmStatic
    fun putParcelable(key: String, value: Parcelable) {
        PreferenceStore.getInstance().putParcelable(key, value)
    }

    @JvmStatic
    fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? =
        PreferenceStore.getInstance().getSerializable(key, clazz)

    @JvmStatic
    fun putSerializable(key: String, value: Serializable) {
        PreferenceStore.getInstance().putSerializable(key, value)
    }

    /**
     * Removes only the given key through the shared instance; clear below takes no key and
     * forwards the store's own clear instead.
     */
    @JvmStatic
    fun remove(key: String) {
        PreferenceStore.getInstance().remove(key)
    }

    @JvmStatic
    fun clear() {
        PreferenceStore.getInstance().clear()
    }
}
