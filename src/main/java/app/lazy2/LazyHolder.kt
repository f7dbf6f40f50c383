package app.lazy2

import com.strings.guard.codec.StringDecoder

/**
 * Provides a resettable lazy value container; the value is created under a lock when not yet set.
 */
abstract class LazyHolder<T> {
    @Volatile
    private var cachedValue: T? = null
    private val lock = Any()

    fun getValue(): T {
        val current = cachedValue
        if (current != null) {
            return current
        }
        return synchronized(lock) {
            val created = cachedValue ?: create()
            cachedValue = created
            created
        }
    }

    fun setValue(value: T) {
        cachedValue = value
    }

    fun assignValue(value: T) {
        cachedValue = value
    }

    fun peekValue(): T? {
        return cachedValue
    }

    abstract fun create(): T

    companion object {
        @JvmField
        val fallbackTag: String =
            StringDecoder.decode(byteArrayOf(), 252)
    }
}
