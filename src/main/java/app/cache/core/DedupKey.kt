package app.cache.core

/** A state that a module reported: its value, the module's type and when it came. */
data class DedupKey(val value: Boolean, val type: String, val time: Long)
