package app.ad.storage

import android.os.Parcelable
import app.network2.JsonUtils
import java.io.Serializable

/**
 * The app's key-value store. It keeps its values in an [AdStorage]: shared preferences at
 * first, the store that [setStorage] hands in (MMKV) once that is ready.
 */
class PreferenceStore private constructor() {

    @Volatile
    private var storage: AdStorage = PreferenceStore2()

    fun setStorage(storage: AdStorage) {
        this.storage = storage
    }

    fun getInt(key: String, defaultValue: Int): Int = storage.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = storage.putInt(key, value)

    fun getLong(key: String, defaultValue: Long): Long = storage.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = storage.putLong(key, value)

    fun getFloat(key: String, defaultValue: Float): Float = storage.getFloat(key, defaultValue)

    fun putFloat(key: String, value: Float) = storage.putFloat(key, value)

    fun getDouble(key: String, defaultValue: Double): Double = storage.getDouble(key, defaultValue)

    fun putDouble(key: String, value: Double) = storage.putDouble(key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = storage.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = storage.putBoolean(key, value)

    fun getString(key: String, defaultValue: String): String = storage.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) = storage.putString(key, value)

    fun getBytes(key: String): ByteArray? = storage.getBytes(key)

    fun putBytes(key: String, value: ByteArray) = storage.putBytes(key, value)

    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? = storage.getParcelable(key, clazz)

    fun putParcelable(key: String, value: Parcelable) = storage.putParcelable(key, value)

    fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? = storage.getSerializable(key, clazz)

    fun putSerializable(key: String, value: Serializable) = storage.putSerializable(key, value)

    /** Keeps [value] as JSON under [key]. */
    fun putObject(key: String, value: Any) {
        JsonUtils.toJson3(value)?.let { storage.putString(key, it) }
    }

    fun remove(key: String) = storage.remove(key)

    fun clear() = storage.clearAll()

    companion object {
        private val store: PreferenceStore by lazy { PreferenceStore() }

        @JvmStatic
        fun getInstance(): PreferenceStore = store
    }
}
