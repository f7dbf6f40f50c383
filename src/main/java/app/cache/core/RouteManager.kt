package app.cache.core

import app.logging2.Logs
import java.util.concurrent.ConcurrentHashMap

/** Keeps the latest state of each module type; a state that repeats the one before it is dropped. */
class RouteManager private constructor() {
    private val latest = ConcurrentHashMap<String, DedupKey>()

    /** Whether the key changed its type's state (and was kept). */
    fun dispatch(key: DedupKey): Boolean {
        val before = latest[key.type]
        if (before != null && before.value == key.value) {
            return false
        }
        latest[key.type] = key
        Logs.logVerbose("${key.type} -> ${key.value}")
        return true
    }

    companion object {
        private val instance by lazy { RouteManager() }

        @JvmStatic
        fun getLazyInstance(): RouteManager = instance
    }
}
