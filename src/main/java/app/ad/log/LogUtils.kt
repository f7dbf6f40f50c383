package app.ad.log

import android.util.Log
import app.ads.loader.LogChannel

/** Logs [message] under [tag] through this logger at debug level. */
fun TaggedLogger.log(tag: String, message: String) = debug(tag, message)

/** Logs [message] under [tag] through this logger at info level. */
fun TaggedLogger.logMessage(tag: String, message: String) = info(tag, message)

/** Logs an event's [message] under [tag] through this logger at info level. */
fun TaggedLogger.logEvent(tag: String, message: String) = info(tag, message)

/** Static entry points of the ad logging for callers that hold no logger of their own. */
object LogUtils {

    @JvmStatic
    fun log(tag: String, message: String) {
        LogForest.instance.log(Log.DEBUG, tag, message, null)
    }

    @JvmStatic
    fun logD(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logW(tag: String, message: String) = LogForest.instance.log(Log.WARN, tag, message, null)

    @JvmStatic
    fun logList(tag: String, list: List<*>) = LogChannel.logList(tag, list)

    @JvmStatic
    fun log(logger: TaggedLogger, tag: String, message: String) {
        logger.log(tag, message)
    }

    @JvmStatic
    fun logStored(logger: TaggedLogger, tag: String, message: String) {
        logger.log(tag, message)
    }
}
