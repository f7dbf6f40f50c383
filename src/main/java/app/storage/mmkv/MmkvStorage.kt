/*
 * Implements AdStorage on one MMKV instance, mapping each typed get or put to the matching decode
 * or encode call. Primitives, strings, bytes and Parcelables go straight to MMKV. Serializable
 * values are stored as JSON strings through JsonUtils and read back through getString. The
 * instance is created lazily, so MMKV has to be initialized before the first call.
 */
package app.storage.mmkv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import app.ad.storage.AdStorage
import app.network2.JsonUtils
import app.support.text.codec.StringCodec
import java.io.Serializable

/**
 * [AdStorage] 的 MMKV 实现
 */
class MmkvStorage : AdStorage {

    /**
     * Opened on first use with an ID from StringCodec.decode, and shared by every method below.
     */
    private val mmkv: MMKV by lazy {
        MMKV.mmkvWithID(StringCodec.decode(byteArrayOf(), 153))
    }

    override fun getInt(key: String, defValue: Int): Int =
        mmkv.decodeInt(key, defValue)

    /**
     * decodeString can return null, so defValue is substituted to keep the non-null String return
     * type.
     */
    override fun getString(key: String, defValue: String): String =
        mmkv.decodeString(key, defValue) ?: defValue

    override fun getFloat(key: String, defValue: Float): Float =
        mmkv.decodeFloat(key, defValue)

    override fun getDouble(key: String, defValue: Double): Double =
        mmkv.decodeDouble(key, defValue)

    override fun getLong(key: String, defValue: Long): Long =
        mmkv.decodeLong(key, defValue)

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        mmkv.decodeBool(key, defValue)

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }

    override fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun remove(key: String) {
        mmkv.remove(key)
    }

    override fun clearAll() {
        mmkv.clearAll()
    }

    override fun getBytes(key: String): ByteArray? =
        mmkv.decodeBytes(key)

    override fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? =
        mmkv.decodeParcelable(key, clazz)

    override fun putBytes(key: String, value: ByteArray) {
        mmkv.encode(key, value)
    }

    override fun <T : Serializable> getSerializable(key: String, clazz: Class<T>): T? =
        JsonUtils.fromJson3(getString(key, ""), clazz)

    override fun putParcelable(key: String, parcelable: Parcelable) {
        mmkv.encode(key, parcelable)
    }

    override fun putSerializable(key: String, serializable: Serializable) {
        // A null or empty JSON result skips the write, so any earlier value under the key stays in
        // place.
        JsonUtils.toJson3(serializable)?.takeIf { it.isNotEmpty() }?.let {
            putString(key, it)
        }
    }
}
