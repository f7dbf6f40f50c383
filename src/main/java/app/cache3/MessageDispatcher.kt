/*
 * Runs per-code message callbacks on one background HandlerThread, which is started when the
 * object first initializes. Callers register a Consumer under a message code, any send method
 * queues a Message, and the handler looks up the consumer by the message's what value when it
 * arrives. scheduleCallback combines the two into a repeating timer that runs until cancelCallback
 * removes both the pending message and the registration.
 */
package app.cache3

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.core.util.Consumer
import com.guard.text.runtime.StringDecoder
import java.util.HashMap

object MessageDispatcher {
    private val callbacks = HashMap<Int, Consumer<Message>>()
    private val threadLazy: Lazy<HandlerThread> = lazy {
        HandlerThread(StringDecoder.decode(byteArrayOf(), 54)).apply { start() }
    }
    /**
     * Depends on threadLazy being declared above, since object properties initialize in
     * declaration order; handlerThread is a getter with no backing field.
     */
    private val handler: Handler = Handler(handlerThread.looper, ::dispatchMessage)

    private val handlerThread: HandlerThread
        get() = threadLazy.value

    fun registerCallback(what: Int, callback: Consumer<Message>) {
        callbacks[what] = callback
    }

    fun scheduleCallback(what: Int, delayMillis: Long, callback: Consumer<Boolean>) {
        registerCallback(what) { dispatchTimeout(callback, what, delayMillis, it) }
        sendEmptyDelayed(what, delayMillis)
    }

    /**
     * Drops only the pending messages; the registered callback stays, so a later send with the
     * same code still reaches it.
     */
    fun cancelDelayed(what: Int) {
        if (handler.hasMessages(what)) {
            handler.removeMessages(what)
        }
    }

    fun sendEmptyDelayed(what: Int, delayMillis: Long) {
        handler.sendEmptyMessageDelayed(what, delayMillis)
    }

    fun send(message: Message) {
        handler.sendMessage(message)
    }

    fun sendObject(what: Int, obj: Any) {
        handler.obtainMessage(what, obj).sendToTarget()
    }

    fun cancelCallback(what: Int) {
        handler.removeMessages(what)
        callbacks.remove(what)
    }

    fun sendEmpty(what: Int) {
        handler.sendEmptyMessage(what)
    }

    fun sendDelayed(message: Message, delayMillis: Long) {
        handler.sendMessageDelayed(message, delayMillis)
    }

    // Fires the callback and re-arms the same message, giving a repeating timer.
    private fun dispatchTimeout(
        callback: Consumer<Boolean>,
        what: Int,
        delayMillis: Long,
        message: Message,
    ) {
        callback.accept(true)
        sendEmptyDelayed(what, delayMillis)
    }

    private fun dispatchMessage(message: Message): Boolean {
        callbacks[message.what]?.accept(message)
        return false
    }
}
