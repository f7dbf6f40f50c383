/*
 * Holds arbitrary key-value pairs for a short time and is shared through a lazily created
 * singleton. Reads and writes go through a read-write lock, while a task on a background handler
 * thread empties the map. Each take hands a value out once and then removes it.
 */
package app.fragment.util.cache

import android.os.Handler
import android.os.HandlerThread
import app.util.codec.internal.strings.TextDecoder
import java.util.concurrent.locks.ReentrantReadWriteLock

class ExpiringCache {

    private val entries: MutableMap<Any, Any> = HashMap(16)
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    // The thread is started on creation so its looper exists for the handler
    private val handlerThread: HandlerThread by lazy {
        HandlerThread(TextDecoder.decode(byteArrayOf(),68)).apply { start() }
    }
    /**
     * Building the handler forces the lazy thread to start, so the thread exists from
     * construction.
     */
    private val handler: Handler = Handler(handlerThread.getLooper())
    private val clearTask = ClearTask()

    companion object {
        // The synchronized getter means concurrent first calls build only one instance.
        @get:Synchronized
        var instance: ExpiringCache? = null
            get() {
                if (field == null) field = ExpiringCache()
                return field
            }
    }

    // Every put restarts the timer; all entries are dropped 8 s after the last one
    fun put(key: Any, value: Any) {
        handler.removeCallbacks(this.clearTask)
        handler.postDelayed(this.clearTask, 8000)
        lock.writeLock().lock()
        try {
            entries[key] = value
        } finally {
            lock.writeLock().unlock()
        }
    }

    fun take(key: Any): Any? {
        var res: Any? = null

        lock.readLock().lock()
        try {
            res = entries[key]
        } finally {
            lock.readLock().unlock()
        }

        // A hit is removed under the write lock, so a second take of the same key returns null
        // unless it was put again, while a miss leaves the map untouched.
        if (res != null) {
            lock.writeLock().lock()
            try {
                entries.remove(key)
            } finally {
                lock.writeLock().unlock()
            }
        }

        return res
    }

    private inner class ClearTask : Runnable {
        override fun run() {
            lock.writeLock().lock()
            try {
                entries.clear()
            } finally {
                lock.writeLock().unlock()
            }
        }
    }
}
