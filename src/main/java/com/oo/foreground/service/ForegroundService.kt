/*
 * Runs an unbound Android service that promotes itself to the foreground with a notification from
 * NotificationHelper. The companion's startService launches it and logs any exception instead of
 * throwing it. onCreate and onStartCommand both try to post the notification, and the
 * AtomicBoolean lets only the first of them do so. onDestroy removes the notification.
 */
package com.oo.foreground.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.common.core.util.strings.TextDecoder
import app.logging2.Logs
import app.notification.NotificationHelper
import com.shared.text.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class ForegroundService : Service() {

    private val notifier = NotificationHelper()
    /**
     * Set by compareAndSet on the first call only, so startForeground runs at most once per
     * service instance.
     */
    private val started = AtomicBoolean(false)

    companion object {
        // Looked up again on every access.
        private val logger: Logs.Logger2
            get() = Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 204))

        @JvmStatic
        fun startService(context: Context) {
            try {
                val intent = Intent(context, ForegroundService::class.java)
                // From API 26 the foreground-start call is used, and the service must then call
                // startForeground; onCreate does that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                logger.verboseShort(TextDecoder.decode(byteArrayOf(), 7))
                logger.verbose(StringDecoder.decode(byteArrayOf(), 2))
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returning null means clients cannot bind, so the service runs only through start calls.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        logger.verboseShort(StringDecoder.decode(byteArrayOf(), 224))
        if (started.compareAndSet(false, true)) {
            startForegroundNotification()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification.
        stopForeground(true)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.verboseShort(StringDecoder.decode(byteArrayOf(), 255))
        if (started.compareAndSet(false, true)) {
            startForegroundNotification()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundNotification() {
        try {
            val id = 33841
            startForeground(id, notifier.buildNotification())
        } catch (e: Exception) {
            logger.verbose(StringDecoder.decode(byteArrayOf(), 235))
        }
    }
}
