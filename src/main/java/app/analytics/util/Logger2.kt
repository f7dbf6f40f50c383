/*
 * Gates every call to Logs on the debugEnabled flag of the Settings2 singleton. The flag is read
 * again on each call, so a change takes effect on the next message. Tag, message and optional
 * throwable pass through unchanged. The method names do not follow the Logs level each one calls,
 * so check the forwarded call when picking one.
 */
package app.analytics.util

import app.analytics.settings.Settings2
import app.logging2.Logs

// Forwards to the log output only while debug output is enabled
object Logger2 {

    fun logI(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            // logI forwards to the error-level call.
            Logs.errorWithThrowable(tag, message, t)
        }
    }

    fun logSuccess(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            // logSuccess forwards to the debug-level call.
            Logs.debugWithThrowable(tag, message, t)
        }
    }

    fun logFatal(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            Logs.wtfWithThrowable(tag, message, t)
        }
    }

    fun logCritical(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            Logs.fatalWithThrowable(tag, message, t)
        }
    }

    fun logVerbose(
        tag: String,
        message: String,
        t: Throwable? = null
    ) {

        if (Settings2.getInstance().debugEnabled) {
            // logVerbose forwards to the info-level call.
            Logs.infoWithThrowable(tag, message, t)
        }
    }
}
