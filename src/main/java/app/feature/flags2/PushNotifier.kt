/*
 * Handles launch intents: the main path pins an IconG06Provider widget on Android O and above, and
 * the fallback path opens SplashActivity with the incoming intent's data URI.
 */
package app.feature.flags2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import app.ad.callback.ResultCallback
import app.logging2.Logs
import app.widget.pin.WidgetPinner
import com.app.startup.ui.MainActivity
import com.app.text.decode.StringDecoder
import com.pelroza.alpha.pack.IconG06Provider
import com.app.splash.ui.SplashActivity

class PushNotifier : LaunchHandler {
    override fun handleIntent(context: Context, intent: Intent?): Int {
        Logs.logVerbose(StringDecoder.decode(byteArrayOf(), 52))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WidgetPinner.sharedInstance.pinWidget(context, IconG06Provider())
            return 0
        }
        // Below Android O no widget is pinned, and -1 is returned instead of the 0 from the pinned
        // path.
        return -1
    }

    override fun isLaunchEnabled(): Boolean = true

    override fun handleFallbackIntent(context: Context, intent: Intent?): Int {
        val launchIntent = Intent(context, SplashActivity::class.java)
        intent?.data?.let { launchIntent.data = it }
        // An Application context has no activity task, so the new-task flag is needed for
        // startActivity to succeed; activity contexts keep their own task.
        if (context is Application) {
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(launchIntent)
        return 0
    }

    override fun requestAccess(context: Context, callback: ResultCallback<Boolean>) {

    }

    override val targetClass: Class<*>
        get() = MainActivity::class.java
}
