/*
 * Key-value storage in one private SharedPreferences file, with typed put and get helpers, JSON
 * conversion through a Gson instance taken from the app controller, and key removal. Every write
 * goes through edit, which applies the change without blocking.
 */
package app.cache.store.impl

import android.content.Context
import android.content.SharedPreferences
import app.base.ui.AppHolder
import app.util.strings.codec.core.StringDecoder
import com.google.gson.Gson

object PrefsStore {

    /**
     * Opening the file needs the application from AppHolder, so the first read or write must
     * happen after it is available.
     */
    private object PrefsProvider:()->SharedPreferences{

        override fun invoke(): SharedPreferences = AppHolder.getApplication().getSharedPreferences(StringDecoder.decode(byteArrayOf(), 13), Context.MODE_PRIVATE)
    }


    // 使用 lazy 延迟初始化（自动在第一次使用时创建）
    private val sharedPrefs by lazy(PrefsProvider)

    private val gson : Gson
        get() {
            return AppHolder.getController().getGson()
        }



    // ========== 基础方法 ==========

    private fun getPrefs(): SharedPreferences = sharedPrefs


    private fun getEditor(): SharedPreferences.Editor = getPrefs().edit()


    /**
     * apply() queues the write to disk, so the put methods return their input before the write is
     * stored.
     */
    private inline fun edit(block: (SharedPreferences.Editor) -> Unit) {
        getEditor().apply { block(this); apply() }
    }


    // ========== 存 ==========

    fun putString(key: String, value: String) = value.also { edit { it.putString(key, value) } }

    fun putInt(key: String, value: Int) = value.also { edit { it.putInt(key, value) } }

    // Booleans are stored as 0/1 ints
    fun putBoolean(key: String, value: Boolean) = value.also { edit { it.putInt(key, if (value) 1 else 0) } }

    fun putLong(key: String, value: Long) = value.also { edit { it.putLong(key, value) } }

    // ========== 取 ==========

    fun getStringOrEmpty(key: String) = getPrefs().getString(key, "").orEmpty()

    fun getIntZero(key: String, default: Int = 0) = getPrefs().getInt(key, default)

    /**
     * Reads an int to match putBoolean, so a default of true becomes 1 and any stored nonzero
     * value reads as true.
     */
    fun getBoolean(key: String, default: Boolean = false) = getPrefs().getInt(key, if (default) 1 else 0) != 0

    fun getLong00(key: String, default: Long = 0L) = getPrefs().getLong(key, default)

    // ========== JSON ==========

    fun putJson(key: String, value: Any): String {
        // Character sequences are stored as plain text without JSON quoting, while any other value
        // becomes its Gson JSON text. The stored string is returned.
        val json = when(value) {
            is CharSequence -> value.toString()
            else -> gson.toJson(value)
        }
        return putString(key, json)
    }

    // ========== 基础操作 ==========

    fun delete(key: String) = true.also { edit { it.remove(key) } }


}
