package app.core.base.common.loader

import android.content.ClipboardManager
import android.content.Context
import app.net.callback.MessageCallback
import app.network2.AppContext

/**
 * Fetches the attribution token that the download page leaves on the clipboard ("" when there is none).
 */
object ConfigFetcher {
    fun fetch(callback: MessageCallback) {
        val clipboard = AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString().orEmpty() else ""
        callback.onMessage(text)
    }
}
