package app.launch.flow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens what a configured action names: an installed app by its package, an in-app route,
 * or a link. The route's category goes along as an extra.
 */
class AppLauncher private constructor() {

    fun launchRoute(
        activity: Activity,
        type: String,
        value: String,
        category: String,
        onAdSuccess: () -> Unit,
        onFail: () -> Unit,
        onProduct: () -> Unit
    ) {
        if (value.isEmpty()) {
            onProduct()
            return
        }
        val opened = when {
            value.startsWith("/") -> {
                ARouter.getInstance().build(value).withString("category", category).navigation(activity)
                true
            }
            else -> open(activity, activity.packageManager.getLaunchIntentForPackage(value))
                || open(activity, Intent(Intent.ACTION_VIEW, Uri.parse(value)))
        }
        if (opened) onAdSuccess() else onFail()
    }

    private fun open(activity: Activity, intent: Intent?): Boolean {
        if (intent == null || intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(intent)
        return true
    }

    companion object {
        val instance = AppLauncher()
    }
}
