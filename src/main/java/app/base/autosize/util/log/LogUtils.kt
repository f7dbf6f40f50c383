package app.base.autosize.util.log

import app.base.autosize.config.LogConfig
import app.core.autosize.log.util.log as writeLog

/** Writes to the app's log through a [LogConfig] channel. */
object LogUtils {
    @JvmStatic
    fun log(config: LogConfig, tag: String, message: String) {
        if (config.enabled) writeLog(tag, message)
    }
}
