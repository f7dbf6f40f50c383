/*
 * Read-write delegate that fills its cache on the first read from primaryInit, or from
 * fallbackInit when that gives null; setValue replaces the cache directly.
 */
package app.lifecycle.flow

import java.util.concurrent.Callable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class FallbackLazyProperty<T : Any> constructor(
    private val fallbackInit: Callable<T?>,
    private val primaryInit: Callable<T?>
) : ReadWriteProperty<Any?, T> {
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (cachedValue == null) cachedValue = primaryInit.call()
        if (cachedValue == null) cachedValue = fallbackInit.call()
        // If both initializers return null, this throws NullPointerException, and the next read
        // calls them again.
        return cachedValue!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = Unit.also { cachedValue = value }
}
