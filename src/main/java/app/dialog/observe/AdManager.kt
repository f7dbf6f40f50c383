/*
 * Shows a dialog, or adds or replaces a fragment, under a tag and returns an observable that later
 * carries values passed to setResult. Each show call makes a new ResultObservable the current one,
 * disposing the previous subscriber's emitter first. Subscribing creates a ResultEmitter stored on
 * that observable, and setResult and dispose act through it. If a fragment with the tag already
 * exists, nothing is shown and the caller gets the default value at once. A lifecycle owner given
 * to the constructor ties disposal to its destruction.
 */
package app.dialog.observe

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.ui.AdInfo2
import app.logging2.Logs
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a dialog or fragment and delivers its result through an [Observable].
 */
abstract class AdManager<R> : Disposable, LifecycleObserver {

    /**
     * Observable from the latest show call, null before the first one; setResult, dispose and
     * isDisposed all act on its emitter.
     */
    private var current: ResultObservable? = null

    constructor()

    /**
     * Disposes this manager on ON_DESTROY, so the current subscriber is completed when the owner
     * is destroyed.
     */
    constructor(owner: LifecycleOwner) : this() {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispose()
                }
            }
        })
    }

    /**
     * Value handed out when the tag is already in use; AdError2, for example, returns 0.
     */
    abstract fun defaultValue(): R

    /**
     * Completes before disposing, because complete does nothing once the emitter is disposed. With
     * no subscriber, nothing happens to the emitter, but the fatal-level log entry is still
     * written on every call.
     */
    override fun dispose() {
        current?.disposable?.also {
            it.complete()
            it.dispose()
        }
        Logs.logFatal(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 144).toString())
    }

    /**
     * Reads true when there is no current observable or nobody has subscribed yet, so a fresh
     * manager counts as disposed.
     */
    override fun isDisposed(): Boolean = current?.disposable?.isDisposed ?: true

    /**
     * Each call emits one onNext to the latest subscriber only; the value is dropped when there is
     * no subscriber or the emitter is disposed.
     */
    fun setResult(t: R) {
        current?.disposable?.emit(t)
    }

    fun showDialog(
        supportFragmentManager: FragmentManager,
        tag: String?,
        appCompatDialogFragment: AppCompatDialogFragment,
    ): Observable<R> {
        val observer = ResultObservable()
        // Disposing the old emitter first stops earlier subscribers from receiving later results;
        // they get no onComplete.
        current?.disposable?.dispose()
        current = observer
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            appCompatDialogFragment.show(supportFragmentManager, tag)
            // This observable emits only after someone subscribes and setResult is called.
            return observer
        }
        // A fragment with this tag is already present: deliver the default value and finish
        val builder = StringBuilder()
        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.ooOoo0o0(byteArrayOf(), 1, builder, tag)
        val message = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(byteArrayOf(), 97, builder)
        Logs.logFatal(message?.toString())
        setResult(defaultValue())
        dispose()
        // Observable.just emits the default once and then completes.
        return Observable.just(defaultValue())
    }

    fun addFragment(
        supportFragmentManager: FragmentManager,
        tag: String?,
        fragment: AdInfo2
    ): Observable<R> {
        val observer = ResultObservable()
        current?.disposable?.dispose()
        current = observer
        val f = supportFragmentManager.findFragmentByTag(tag)
        if (f == null) {
            supportFragmentManager.beginTransaction().apply {
                // Added without a container view, so the fragment is not placed in the layout.
                add(fragment, tag)
                commit()
            }
            return observer
        }
        val builder = StringBuilder()
        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.ooOoo0o0(byteArrayOf(), 255, builder, tag)
        val message = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(byteArrayOf(), 237, builder)
        Logs.logFatal(message?.toString())
        setResult(defaultValue())
        dispose()
        return Observable.just(defaultValue())
    }

    fun replaceFragment(
        supportFragmentManager: FragmentManager,
        @IdRes resId: Int,
        tag: String?,
        fragment: AdInfo2
    ): Observable<R> {
        val observer = ResultObservable()
        current?.disposable?.dispose()
        current = observer
        val f = supportFragmentManager.findFragmentByTag(tag)
        if (f == null) {
            supportFragmentManager.beginTransaction().apply {
                // Replaces whatever fragments sit in container resId with this one.
                replace(resId, fragment, tag)
                commit()
            }
            return observer
        }
        val builder = StringBuilder()
        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0o0O0O(byteArrayOf(), 148, builder, tag)
        val message = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(byteArrayOf(), 78, builder)
        Logs.logFatal(message?.toString())
        setResult(defaultValue())
        dispose()
        return Observable.just(defaultValue())
    }

    /**
     * Each subscription creates a new emitter and overwrites disposable, so only the most recent
     * subscriber receives values.
     */
    inner class ResultObservable : Observable<R>() {
        var disposable: ResultEmitter? = null

        public override fun subscribeActual(observer: Observer<in R>) {
            ResultEmitter(observer).also {
                disposable = it
                observer.onSubscribe(it)
            }
        }

        /**
         * MainThreadDisposable runs onDispose on the main thread; with onDispose empty, disposal
         * only sets the flag that emit and complete check.
         */
        inner class ResultEmitter(val observer: Observer<in R>) : MainThreadDisposable() {

            private val completeFlag = AtomicBoolean()

            fun emit(t: R) {
                if (!isDisposed) {
                    observer.onNext(t)
                }
            }

            // Completes the observer at most once
            fun complete() {
                if (!isDisposed && completeFlag.compareAndSet(false, true)) {
                    observer.onComplete()
                }
            }

            override fun onDispose() {

            }
        }
    }
}
