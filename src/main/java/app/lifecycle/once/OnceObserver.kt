package app.lifecycle.once

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [Observer] that ignores the first update and forwards every later one to a delegate.
 * @param delegate Delegate.
 */
class OnceObserver<T>(private val delegate: Observer<T>) : Observer<T> {
    /**
     * Whether the next update is the first one, which is skipped.
     */
    private val pending = AtomicBoolean(true)

    /**
     * Called when the observed LiveData gets updated. Forwards to the delegate every update after the first.
     * @param value New value of the update.
     */
    override fun onChanged(value: T) {
        if (!pending.getAndSet(false)) {
            delegate.onChanged(value)
        }
    }
}
