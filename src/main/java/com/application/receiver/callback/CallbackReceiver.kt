/*
 * Forwards a string carried by an incoming broadcast to a single pending callback, then reports
 * that string in an analytics event. Other code stores the callback in the companion's `callback`
 * property before the broadcast arrives. The callback is cleared after it is invoked, so it must
 * be set again for each broadcast. Broadcasts without the extra are ignored.
 */
package com.application.receiver.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.common.strings.codec.StringDecoder

import app.binding.timer.AnalyticsBridge
import app.logging2.Logs
import app.text.codec.runtime.table.TextDecoder

class CallbackReceiver : BroadcastReceiver() {
    private val storage: Logs.Logger2
        get() = Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 86))

    override fun onReceive(context: Context, intent: Intent) {
        // If the extra is missing, nothing runs; otherwise the event is logged even when no
        // callback was registered.
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 68))?.let {
            pendingCallback?.invoke(it)
            pendingCallback = null

            AnalyticsBridge.logEvent(
                eventName = StringDecoder.decode(byteArrayOf(), 127),
                params = mapOf(
                    StringDecoder.decode(byteArrayOf(), 183) to it,
                    TextDecoder.decode(byteArrayOf(), 27) to TextDecoder.decode(byteArrayOf(), 131),
                    StringDecoder.decode(byteArrayOf(), 134) to TextDecoder.decode(byteArrayOf(), 1),
                ),
            )
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every receiver instance in the process shares one
         * callback slot.
         */
        private var pendingCallback: ((String) -> Unit)? = null

        @JvmField
        val KEY_PAYLOAD: String = StringDecoder.decode(byteArrayOf(), 26)
        @JvmField
        val ACTION_NAME: String = TextDecoder.decode(byteArrayOf(), 192)

        /**
         * Reading or writing this property goes straight to `pendingCallback`, so a new value
         * replaces any callback that has not fired yet.
         */
        var callback: ((String) -> Unit)?
            get() = pendingCallback
            set(callback) {
                pendingCallback = callback
            }
    }
}
