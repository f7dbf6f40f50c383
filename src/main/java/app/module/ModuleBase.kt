package app.module

import android.content.Context

/** A module that watches one source once started, and reports what it sees to its listener. */
abstract class ModuleBase {
    private var listener: EventCallback? = null

    abstract fun getType(): String

    abstract fun name(): String

    abstract fun start(context: Context)

    abstract fun stop()

    fun replaceListener(callback: EventCallback?) {
        listener = callback
    }

    protected fun dispatch(value: Any?) {
        listener?.onEvent(Event(getType()), value)
    }
}
