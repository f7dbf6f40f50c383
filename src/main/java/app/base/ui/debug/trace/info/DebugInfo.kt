package app.base.ui.debug.trace.info

/** The thread and time that debug log lines start with. */
object DebugInfo {
    fun logPrefix(): String = "[" + Thread.currentThread().name + " " + System.currentTimeMillis() + "] "
}
