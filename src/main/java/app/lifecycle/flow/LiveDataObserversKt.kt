/*
 * Extensions that stop observing LiveData once a predicate accepts a value, plus a null-tolerant
 * dispose for RxJava disposables.
 */
package app.lifecycle.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun <T> LiveData<T>.observeUntil(owner: LifecycleOwner, predicate: (T) -> Boolean) {
    // removeObservers drops every observer this owner has on the LiveData, not only this lambda.
    observe(owner) { if (predicate(it)) this.removeObservers(owner) }
}

fun <T> LiveData<T>.observeForeverUntil(predicate: (T) -> Boolean) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (predicate(value)) this@observeForeverUntil.removeObserver(this)
        }
    })
}

fun Disposable?.disposeIfActive() {
    if (this != null && !isDisposed) dispose()
}
