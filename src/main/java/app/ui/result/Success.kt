package app.ui.result

/** The [Option] that holds a value (Success.java is its decompiled Java copy, which stays out of the build). */
class Success<out T>(val value: T) : Option<T>()
