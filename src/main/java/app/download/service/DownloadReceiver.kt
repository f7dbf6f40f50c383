/*
 * Listens for broadcast intents and reacts to download events by their action. register and
 * unregister are guarded by one atomic flag, so repeated calls are harmless. On a completion
 * action with a positive download id, it logs the id and passes it to DownloadHelper along with
 * its queried status; another action only logs, and a third is matched and ignored.
 */
package app.download.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.logging2.Logs
import app.strings.TextDecoder
import com.strings.runtime.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

internal class DownloadReceiver(
    context: Context,
) : BroadcastReceiver() {

    /**
     * register and unregister both use this one context, so unregistering always targets the
     * context that registered.
     */
    private val appContext: Context = context.applicationContext
    private val registered = AtomicBoolean(false)

    fun unregister() {
        // Only a call that flips the flag from true unregisters, so a second call does not reach
        // unregisterReceiver on a receiver that is no longer registered.
        if (registered.compareAndSet(true, false)) {
            appContext.unregisterReceiver(this)
        }
    }

    fun register() {
        if (registered.compareAndSet(false, true)) {
            val filter = IntentFilter().apply {
                addAction(StringDecoder.decode(byteArrayOf(), 32))
                addAction(StringDecoder.decode(byteArrayOf(), 88))
            }
            appContext.registerReceiver(this, filter)
        }
    }

    override fun onReceive(c: Context?, intent: Intent?) {
        // Null context or intent means there is nothing to handle.
        if (c == null) return
        if (intent == null) return
        when (intent.action) {
            StringDecoder.decode(byteArrayOf(), 252) -> {
                val downloadId = intent.getLongExtra(StringDecoder.decode(byteArrayOf(), 249), -1L)
                // The extra defaults to -1 when it is absent, so missing or non-positive ids are
                // skipped.
                if (downloadId > 0) {
                    logger.verboseShort(TextDecoder.decode(byteArrayOf(), 127) + downloadId)
                    DownloadHelper.notifySuccess(downloadId, DownloadHelper.queryStatus(downloadId))
                }
            }
            TextDecoder.decode(byteArrayOf(), 102) -> {
                val downloadId = intent.getLongExtra(StringDecoder.decode(byteArrayOf(), 20), -1L)
                if (downloadId > 0) {
                    logger.infoShort(TextDecoder.decode(byteArrayOf(), 83) + downloadId)
                }
            }
            // Matched, but nothing to do.
            TextDecoder.decode(byteArrayOf(), 22) -> Unit
        }
    }

    /**
     * A logger is fetched again on each access, not cached.
     */
    val logger: Logs.Logger2
        get() = Logs.getTagLogger(TextDecoder.decode(byteArrayOf(), 11))
}
