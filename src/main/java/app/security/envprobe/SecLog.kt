package app.security.envprobe

import android.util.Log

/** The security probes' log. */
object SecLog {
    @JvmStatic
    fun logDebug(message: String) {
        Log.d("SecLog", message)
    }
}
