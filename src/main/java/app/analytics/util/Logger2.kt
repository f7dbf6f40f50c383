package app.analytics.util

import app.analytics.settings.Settings2
import app.logging.core.output.base.ThrowableFormatter

// Forwards to the log output only while debug output is enabled
object Logger2 {

    fun logI(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            ThrowableFormatter.Logs.errorWithThrowable(tag, message, t)
        }
    }

    fun logSuccess(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            ThrowableFormatter.Logs.debugWithThrowable(tag, message, t)
        }
    }

    fun logFatal(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            ThrowableFormatter.Logs.wtfWithThrowable(tag, message, t)
        }
    }

    fun logCritical(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            ThrowableFormatter.Logs.fatalWithThrowable(tag, message, t)
        }
    }

    fun logVerbose(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            ThrowableFormatter.Logs.infoWithThrowable(tag, message, t)
        }
    }
}
