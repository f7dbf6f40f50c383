package app.core.autosize.common

import app.core.autosize.log.util.log as writeLog

/** Log of the screen-adaptation module. */
object AppLog {
    @JvmStatic
    fun log(tag: String, message: String) = writeLog(tag, message)
}
