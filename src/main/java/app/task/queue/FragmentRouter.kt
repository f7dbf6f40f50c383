package app.task.queue

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands objects (fragments, requests) from the screen that opens a route to the screen that
 * shows it: one side puts them under a key, the other takes them out.
 */
class FragmentRouter private constructor() {

    private val cache = ConcurrentHashMap<Any, Any>()

    fun put(key: Any, value: Any) {
        cache[key] = value
    }

    /** Takes the object out: a second call finds nothing. */
    operator fun get(key: Any): Any? = cache.remove(key)

    companion object {
        private val instance = FragmentRouter()

        @JvmStatic
        fun getInstance(): FragmentRouter = instance
    }
}
