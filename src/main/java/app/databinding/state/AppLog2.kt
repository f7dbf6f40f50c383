/*
 * Forwards messages to Logs only while the debuggable flag is set. Single-argument methods supply
 * their own tag, and two-argument methods take the caller's tag.
 */
package app.databinding.state

import app.sdk.core.util.DebugFlags
import app.logging2.Logs
import app.text.codec.TextDecoder
import com.strings.codec.util.StringDecoder

object AppLog2 {
    private val TAG = StringDecoder.decode(byteArrayOf(), 230)

    fun logDebug(message: String) {
        // When the flag is off the message is dropped, but the caller has already built the
        // string.
        if (DebugFlags.debuggable) {
            Logs.verboseMessage(StringDecoder.decode(byteArrayOf(), 110), message)
        }
    }

    fun logWarn(message: String) {
        if (DebugFlags.debuggable) {
            Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 5), message)
        }
    }

    fun logError(message: String) {
        if (DebugFlags.debuggable) {
            Logs.info(StringDecoder.decode(byteArrayOf(), 6), message)
        }
    }

    fun logInfo(message: String, message1: String) {
        if (DebugFlags.debuggable) {
            Logs.info(message, message1)
        }
    }

    fun logVerbose(message: String, message1: String) {
        if (DebugFlags.debuggable) {
            Logs.verboseMessage(message, message1)
        }
    }

    // The shorter names that the callers use
    fun log(message: String) = logDebug(message)
    /**
     * log, debug and d all route to logDebug. error routes to logInfo, so it logs at the same
     * level as info.
     */
    fun debug(message: String) = logDebug(message)
    fun d(message: String) = logDebug(message)
    fun e(message: String) = logError(message)
    fun info(tag: String, message: String) = logInfo(tag, message)
    fun error(tag: String, message: String) = logInfo(tag, message)
}
