package lib.device.info

import android.content.Context

/**
 * Reads the app id that the app keeps in its own preferences; empty when none is stored.
 */
class AppIdProvider private constructor() {

    private var appId: String? = null

    fun read(context: Context): String {
        return appId ?: (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY, null) ?: "").also { if (it.isNotEmpty()) appId = it }
    }

    companion object {
        private const val PREFS = "app_id"
        private const val KEY = "app_id"
        private val shared by lazy { AppIdProvider() }

        @JvmStatic
        fun getInstance(): AppIdProvider = shared
    }
}
