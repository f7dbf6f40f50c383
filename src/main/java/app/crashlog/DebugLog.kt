/*
 * Funnels all debug output through one shared tag logger. Each method joins the message and
 * parameter with a single space, then writes at one fixed logger level.
 */
package app.crashlog

import app.logging2.Logs

import app.strings.codec.AdListener

object DebugLog {
    private val logger : Logs.Logger2 = Logs.getTagLogger(AdListener.decode(byteArrayOf(), 162))

    fun logDebug(msg: String, param: String) {
        // Goes to the logger's warn level.
        logger.warn("$msg $param")
    }

    fun getLogger(): Logs.Logger2 {
        return logger
    };
    fun logInfo(msg: String, param: String) {
        logger.verbose("$msg $param")
    }
    fun logWarning(msg: String, param: String) {
        logger.verboseShort("$msg $param")
    }
    fun logError(msg: String, param: String) {
        logger.infoShort("$msg $param")
    }

}
