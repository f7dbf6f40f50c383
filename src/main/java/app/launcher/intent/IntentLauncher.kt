package app.launcher.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an activity for an intent, such as this app's own details page. */
object IntentLauncher {

    /** This app's package, as the data of an intent about it. */
    @JvmStatic
    fun dataUri(context: Context): Uri = Uri.fromParts("package", context.packageName, null)

    /** Whether an activity started for the intent. */
    @JvmStatic
    fun launch(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
