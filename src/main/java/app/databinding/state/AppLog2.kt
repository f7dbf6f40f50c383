package app.databinding.state

import app.logging2.Logs
import app.text.codec.TextDecoder
import com.strings.codec.util.StringDecoder

object AppLog2 {
    private val TAG = StringDecoder.decode(byteArrayOf(), 230)

    fun logDebug(message: String) {
        if (AppState.initialized) {
            Logs.verboseMessage(StringDecoder.decode(byteArrayOf(), 110), message)
        }
    }

    fun logWarn(message: String) {
        if (AppState.initialized) {
            Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 5), message)
        }
    }

    fun logError(message: String) {
        if (AppState.initialized) {
            Logs.info(StringDecoder.decode(byteArrayOf(), 6), message)
        }
    }

    fun logInfo(message: String, message1: String) {
        if (AppState.initialized) {
            Logs.info(message, message1)
        }
    }

    fun logVerbose(message: String, message1: String) {
        if (AppState.initialized) {
            Logs.verboseMessage(message, message1)
        }
    }

    // The shorter names that the callers use
    fun log(message: String) = logDebug(message)
    fun debug(message: String) = logDebug(message)
    fun d(message: String) = logDebug(message)
    fun e(message: String) = logError(message)
    fun info(tag: String, message: String) = logInfo(tag, message)
    fun error(tag: String, message: String) = logInfo(tag, message)
}
