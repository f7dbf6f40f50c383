package app.base.autosize.config

/** Whether a log channel writes. */
class LogConfig(val enabled: Boolean) {
    companion object {
        @JvmField
        val DEFAULT = LogConfig(true)
    }
}
