package sdk.framework.data.install.tracking.store

import android.content.Context
import app.network2.AppContext

/**
 * The install tracking's own small store of values, kept in shared preferences.
 */
object TrackingStore {
    private val prefs by lazy { AppContext.context.getSharedPreferences("install_tracking", Context.MODE_PRIVATE) }

    fun get(key: String, default: Any): Any = prefs.all[key] ?: default

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
