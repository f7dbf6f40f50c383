package app.task.queue

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs actions after a delay on the main thread while [host] is alive;
 * pending actions are dropped when the host is destroyed.
 */
class ActionIds(private val host: LifecycleOwner) {

    private val handler = Handler(Looper.getMainLooper())

    fun schedule(delayMillis: Long, action: () -> Unit): Handle {
        val handle = Handle(action)
        host.lifecycle.addObserver(handle)
        handler.postDelayed(handle, delayMillis)
        return handle
    }

    inner class Handle(private val action: () -> Unit) : Runnable, DefaultLifecycleObserver {
        override fun run() {
            host.lifecycle.removeObserver(this)
            action()
        }

        fun cancel() {
            handler.removeCallbacks(this)
            host.lifecycle.removeObserver(this)
        }

        override fun onDestroy(owner: LifecycleOwner) = cancel()
    }
}
