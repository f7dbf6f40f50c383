/*
 * Tracks a component's lifecycle status and how long it has existed. requestState moves each
 * status change onto the main thread through dispatchOnMain. There, each status ordinal maps to an
 * AtomicBoolean guard, so applyState runs at most once for each guard. Subclasses may override
 * applyState, and the base version stores the status that getState returns.
 */
package app.channel.handler

import ads.nativead.view.holder.AdStatus
import android.os.Handler
import android.os.Looper
import app.ad.callback.ResultCallback
import app.text.codec.TextDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class ComponentBase : DelayedTask() {
    /**
     * The base version only records the status and ignores reason.
     */
    open fun applyState(status: AdStatus, reason: String = "") {
        state = status
    }

    fun isStateSave(): Boolean = stateSave.get()
    fun isStateSync(): Boolean = stateSync.get()
    fun isStateDelete(): Boolean = stateDelete.get()
    fun isStateUpload(): Boolean = stateUpload.get()
    fun isStateReset(): Boolean = stateReset.get()
    fun isStateClose(): Boolean = stateClose.get()
    fun isStateRefresh(): Boolean = stateRefresh.get()
    fun isStateOpen(): Boolean = stateOpen.get()

    fun getState(): AdStatus = state

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Taken at construction with the wall clock, so the elapsed time can jump if the system clock
     * changes.
     */
    private val createdAtMillis = System.currentTimeMillis()

    fun getElapsedMillis() = System.currentTimeMillis() - createdAtMillis

    /**
     * Ordinals 3 and 9 share one guard, as do 5 and 10: an ordinal-3 request followed by an
     * ordinal-9 request applies only the first. Ordinal 0 and ordinals above 11 are ignored.
     */
    fun requestState(status: AdStatus, reason: String = "") {
        dispatchOnMain(ResultCallback { _ ->
            // Most statuses are applied only once; ordinal 6 is applied every time.
            when (status.ordinal) {
                1 -> if (stateLoad.compareAndSet(false, true)) applyState(status, reason)
                2 -> if (stateRefresh.compareAndSet(false, true)) applyState(status, reason)
                3, 9 -> if (stateSave.compareAndSet(false, true)) applyState(status, reason)
                4 -> if (stateSync.compareAndSet(false, true)) applyState(status, reason)
                5, 10 -> if (stateDelete.compareAndSet(false, true)) applyState(status, reason)
                6 -> {
                    stateReset.set(true)
                    applyState(status, reason)
                }
                7 -> if (stateUpload.compareAndSet(false, true)) applyState(status, reason)
                8 -> if (stateClose.compareAndSet(false, true)) applyState(status, reason)
                11 -> if (stateOpen.compareAndSet(false, true)) applyState(status, reason)
                else -> Unit
            }
        })

    }

    /**
     * Runs the callback inline when the caller is already on the main looper, and otherwise posts
     * it to the main queue, where it runs later in post order.
     */
    fun dispatchOnMain(callback: ResultCallback<Boolean>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.accept(true)
        } else {
            mainHandler.post { callback.accept(true) }
        }
    }

    private var state: AdStatus = AdStatus.IDLE
    /**
     * These flags only go from false to true.
     */
    private val stateLoad = AtomicBoolean(false)
    private val stateRefresh = AtomicBoolean(false)
    private val stateSave = AtomicBoolean(false)
    private val stateSync = AtomicBoolean(false)
    private var stateDelete = AtomicBoolean(false)
    private var stateUpload = AtomicBoolean(false)
    private var stateReset = AtomicBoolean(false)
    private var stateClose = AtomicBoolean(false)
    private var stateOpen = AtomicBoolean(false)

    companion object {
        @JvmField
        val KEY: String = TextDecoder.decode(byteArrayOf(), 102)
    }
}
