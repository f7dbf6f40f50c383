/*
 * Lazily creates and starts one shared HandlerThread on first access, then returns that same
 * started thread to every caller.
 */
package app.cache

import android.os.HandlerThread

import app.security.strings.TextDecoder

object BackgroundThread {
    private val threadLazy by lazy {
        HandlerThread(TextDecoder.decode(byteArrayOf(), 249)).apply {
            this.start()
        }
    }

    fun getThread(): HandlerThread {
        return threadLazy
    }
}
