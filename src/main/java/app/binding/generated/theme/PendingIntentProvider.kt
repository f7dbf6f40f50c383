package app.binding.generated.theme

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.activity.AppManager
import app.logging2.Logs
import app.timer.DeviceStateChecker
import app.util.strings.codec.internal.TextDecoder
import app.widget.pin.WidgetPinner
import app.widget.shortcut.base.BaseShortcutWidget
import com.strings.codec.runtime.StringDecoder

internal abstract class PendingIntentProvider : BaseShortcutWidget() {
    // The shortcut that the click comes from, passed on to the main activity.
    private fun shortcutExtra(): String = label

    override fun createClickIntent(context: Context): PendingIntent? {
        // Create the base intent
        val entClass: Class<*>? = DeviceStateChecker.findMainActivityClass(AppManager.getApplication())
        if(entClass == null) {
            Logs.wtfMessageAlt(
                label,
                TextDecoder.decode(byteArrayOf(), 246)
            )
            return null
        }

        val baseIntent: Intent =
            Intent(context, entClass)
                .apply {
                    putExtra(TextDecoder.decode(byteArrayOf(), 69), "")
                    putExtra(
                        StringDecoder.decode(byteArrayOf(), 193),
                        StringDecoder.decode(byteArrayOf(), 21)
                    )
                    putExtra(
                        TextDecoder.decode(byteArrayOf(), 169),
                        TextDecoder.decode(byteArrayOf(), 52)
                    )
                    putExtra(TextDecoder.decode(byteArrayOf(), 133), shortcutExtra())
                }
                .setPackage(context.packageName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Create the pending intent
        // FLAG_UPDATE_CURRENT makes sure extras updates if pending intent already existed
        return PendingIntent.getActivity(
            context,
            WidgetPinner.sharedInstance.nextRequestCode(),
            baseIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
