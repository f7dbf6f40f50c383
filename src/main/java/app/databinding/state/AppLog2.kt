package app.databinding.state

import app.logging2.Logs
import app.text.codec.TextDecoder
import com.strings.codec.util.StringDecoder

object AppLog2 {
    private val TAG = StringDecoder.decode(byteArrayOf(), 230)

    fun logDebug(message: String) {
        if (AdSourceUtil.initialized) {
            Logs.verboseMessage(StringDecoder.decode(byteArrayOf(), 110), message)
        }
    }

    fun logWarn(message: String) {
        if (AdSourceUtil.initialized) {
            Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 5), message)
        }
    }

    fun logError(message: String) {
        if (AdSourceUtil.initialized) {
            Logs.info(StringDecoder.decode(byteArrayOf(), 6), message)
        }
    }

    fun logInfo(message: String, message1: String) {
        if (AdSourceUtil.initialized) {
            Logs.info(message, message1)
        }
    }

    fun logVerbose(message: String, message1: String) {
        if (AdSourceUtil.initialized) {
            Logs.verboseMessage(message, message1)
        }
    }
}
