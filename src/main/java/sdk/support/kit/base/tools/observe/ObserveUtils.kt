package sdk.support.kit.base.tools.observe

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes live data until a value is handled.
 */
object ObserveUtils {
    /** Calls [handler] with each value of [data] until it returns true, then stops observing. */
    fun <T> observeUntil(data: LiveData<T>, handler: (T) -> Boolean) {
        data.observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                if (handler(value)) data.removeObserver(this)
            }
        })
    }
}
