package app.link.open

import android.content.Context

/** Opens a downloaded file in the app that handles it. */
interface NotificationHelper {

    fun shareFile(context: Context, path: String)

    companion object {
        private val opener: NotificationHelper by lazy { ShareIntentLauncher() }

        @JvmStatic
        fun fileOpener(): NotificationHelper = opener
    }
}
