/*
 * Wraps an Observer so that the first onChanged value is dropped and every later value reaches the
 * delegate.
 */
package app.ad.callback

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 跳过首次 onChanged 回调，之后的每次变化都转发给 delegate
 */
class OnceObserver<T>(private val delegate: Observer<T>) : Observer<T> {
    private val pending = AtomicBoolean(true)
    override fun onChanged(value: T) {
        if (!pending.getAndSet(false)) {
            delegate.onChanged(value)
        }
    }
}
