package app.module

/** Told of each event a module reports, with its value. */
fun interface EventCallback {
    fun onEvent(event: Event, value: Any?)
}
