/*
 * Provides a Disposable whose disposal completes an Observable's subscriber. LifecycleObservable
 * records the most recent subscriber in an ObserverDisposable. Calling dispose on the outer object
 * calls onComplete on that subscriber once, then disposes the subscription.
 */
package app.rx.lifecycle

import androidx.lifecycle.LifecycleObserver
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseLifecycleDisposable<R : Any> : Disposable, LifecycleObserver {

	var observable: LifecycleObservable? = null

	override fun dispose() {
		observable?.subscription?.let { subscription ->
			// Complete the downstream only once before disposing
			if (!subscription.isDisposed && subscription.disposed.compareAndSet(false, true)) {
				subscription.downstream.onComplete()
			}
			subscription.dispose()
		}
	}

	override fun isDisposed(): Boolean {
		// Before any subscription exists, this reports the object as already disposed.
		return observable?.subscription?.isDisposed ?: true
	}

	abstract fun createValue(): R

	inner class LifecycleObservable : Observable<R>() {
		var subscription: ObserverDisposable? = null

		override fun subscribeActual(observer: Observer<in R>) {
			val disposable = ObserverDisposable(observer)
			// A later subscriber replaces this reference, so dispose will no longer complete the
			// earlier one.
			subscription = disposable
			observer.onSubscribe(disposable)
		}

		inner class ObserverDisposable(
			val downstream: Observer<in R>
		) : MainThreadDisposable(), Disposable {
			val disposed = AtomicBoolean()
			override fun onDispose() {
			}
		}
	}
}
