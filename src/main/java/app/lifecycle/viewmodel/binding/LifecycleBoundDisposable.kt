/*
 * Keeps a disposed flag that an owner's ON_DESTROY sets and ON_CREATE clears, and turns that flag
 * into operators that cut RxJava streams short. The flag is held twice: an AtomicBoolean decides
 * each transition, and an ObservableBoolean mirrors it so that listeners are told of changes.
 * untilDisposed wraps the ObservableBoolean in a BooleanStateObservable, which emits true once the
 * flag is set and then completes. UiState uses that signal as the stop trigger for every RxJava
 * stream type.
 */
package app.lifecycle.viewmodel.binding

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.arch.lifecycle.LifecycleEventListener
import app.arch.lifecycle.LifecycleObserverAdapter
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import org.reactivestreams.Publisher
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Represents an RX Dispatcher that is lifecycle aware and will be used to notify any observing subscribers
 *    events in the associated view's lifecycle.
 * Disposable that will be set to disposed when associated view receives an *ON_DESTROY*
 *   and if subscribed at the appropriate point in the view's lifecycle, will be notified and reactivated
 *   when the view receives an *ON_CREATE*
 */
class LifecycleBoundDisposable() : Disposable {

    /**
     * compareAndSet on this gate means only the call that actually flips the flag updates
     * disposedState, so repeated calls never re-notify listeners.
     */
    private val disposed = AtomicBoolean(false)
    private val disposedState = ObservableBoolean(false)

    /**
     * Registers the lifecycle observer at once; the no-arg constructor leaves the flag driven only
     * by direct dispose and reactivate calls.
     */
    constructor(owner: LifecycleOwner) : this() {
        observeLifecycle(owner)
    }

    private fun observeLifecycle(owner: LifecycleOwner) = addLifecycleObserver(owner.lifecycle)

    private fun addLifecycleObserver(lifecycle: Lifecycle) =
        lifecycle.addObserver(LifecycleObserverAdapter(LifecycleStateObserver()))

    override fun dispose() {
        // Example: two dispose calls in a row; the first flips false to true and sets
        // disposedState, and the second fails compareAndSet and does nothing.
        if (disposed.compareAndSet(false, true)) disposedState.set(true)
    }

    override fun isDisposed(): Boolean = disposed.get()

    /**
     * Each call builds a new UiState over a fresh signal observable; a stream subscribed while the
     * flag is already set is stopped at once.
     */
    fun <T> untilDisposed(): UiState<T> = UiState(BooleanStateObservable(disposedState))

    /**
     * Streams already ended by an earlier dispose stay ended; only later subscriptions wait for
     * the next dispose.
     */
    fun reactivate() {
        if (disposed.compareAndSet(true, false)) disposedState.set(false)
    }

    inner class LifecycleStateObserver : LifecycleEventListener {

        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // Create and destroy events toggle the flag, and all other events are ignored.
                Lifecycle.Event.ON_CREATE -> if (isDisposed) reactivate()
                Lifecycle.Event.ON_DESTROY -> if (!isDisposed) dispose()
                else -> { }
            }
        }
    }

    class UiState<T>(private val source: Observable<*>) :
            ObservableTransformer<T, T>,
            FlowableTransformer<T, T>,
            SingleTransformer<T, T>,
            MaybeTransformer<T, T>,
            CompletableTransformer {

        override fun apply(observable: Observable<T>): ObservableSource<T> =
            observable.takeUntil(source)

        /**
         * Two UiState instances are equal when they wrap an equal signal source.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other == null || (UiState::class.java != other::class.java) -> false
            else -> source == (other as UiState<*>).source
        }

        override fun hashCode(): Int = source.hashCode()

        override fun toString(): String =
            oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 254) + source + "}"

        /**
         * The signal emits at most one value, so LATEST loses nothing.
         */
        override fun apply(flowable: Flowable<T>): Publisher<T> =
            flowable.takeUntil(source.toFlowable(BackpressureStrategy.LATEST))

        /**
         * When the signal arrives, RxJava ends the Single with a CancellationException rather than
         * a value.
         */
        override fun apply(single: Single<T>): SingleSource<T> = single.takeUntil(source.firstOrError())

        /**
         * When the signal arrives, the Maybe completes empty.
         */
        override fun apply(maybe: Maybe<T>): MaybeSource<T> = maybe.takeUntil(source.firstElement())

        /**
         * Races the Completable against the signal mapped to a CancellationException error;
         * whichever terminates first wins and the other is disposed.
         */
        override fun apply(completable: Completable): CompletableSource = Completable.ambArray(
            completable, source.flatMapCompletable { Completable.error(CancellationException()) }
        )
    }

    class BooleanStateObservable(private val state: ObservableBoolean) : Observable<Boolean>() {

        /**
         * onSubscribe runs before run so that downstream holds the disposable before any emission
         * can happen.
         */
        override fun subscribeActual(observer: Observer<in Boolean>) {

            MainThreadSubscription(observer).also {
                observer.onSubscribe(it)
                it.run()
            }
        }

        inner class MainThreadSubscription(
            private val observer: Observer<in Boolean>
        ) : MainThreadDisposable(), Runnable {

            private val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(observable: androidx.databinding.Observable?, i: Int) {

                    // Notifications from anything other than an ObservableBoolean are ignored.
                    val ob = observable as? ObservableBoolean ?: return
                    if (ob.get()) {
                        // The callback removes itself on the first true, so each subscription
                        // emits at most once; the isDisposed check suppresses output after
                        // downstream disposal.
                        state.removeOnPropertyChangedCallback(this)
                        if (!isDisposed) {
                            observer.onNext(true)
                            observer.onComplete()
                        }
                    }
                }
            }

            /**
             * MainThreadDisposable runs this on the main thread, so the callback is removed there.
             */
            override fun onDispose() = state.removeOnPropertyChangedCallback(callback)

            override fun run() {
                state.addOnPropertyChangedCallback(callback)
                // The callback only hears later changes, so a flag that is already set is
                // delivered by hand here.
                if (state.get()) callback.onPropertyChanged(state, 0)
            }
        }
    }
}
