package lib.framework.kit.core.tracking.api

import android.util.Log
import app.binding.timer.AnalyticsBridge

/** Custom events of the application framework, and tagged loggers for its screens. */
object EventTracker {

    @JvmStatic
    fun onCustomEvent(eventName: String) {
        AnalyticsBridge.sendRaw(eventName)
    }

    @JvmStatic
    fun logger(tag: String): Logger = Logger(tag)

    class Logger(private val tag: String) {
        fun info(message: String) {
            Log.i(tag, message)
        }

        fun warn(message: String) {
            Log.w(tag, message)
        }
    }
}
