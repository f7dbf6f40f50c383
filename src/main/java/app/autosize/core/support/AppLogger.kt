package app.autosize.core.support

import app.core.autosize.log.util.log as writeLog

/** Log of the network and background layers. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) = writeLog(tag, message)
}
