package app.widget.shortcut.base

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import app.logging2.Logs
import app.timer.DeviceStateChecker
import app.activity.AppManager
import app.widget.pin.WidgetPinner
import app.core.ui.widget.provider.WidgetProvider
import app.protect.strings.codec.impl.TextDecoder
import com.lql.wlqx.R
import com.text.guard.codec.StringDecoder

/**
 * A one-tap shortcut widget: tapping the icon launches the resolved main activity.
 *
 * Subclasses provide the icon resource via [getIconRes].
 */
internal abstract class BaseShortcutWidget : WidgetProvider() {

    // Also used as the log tag.
    override val label: String = StringDecoder.decode(byteArrayOf(), 113)

    /** Icon drawable shown on the widget. */
    @DrawableRes
    abstract fun getIconRes(): Int

    /**
     * Single-call builder: inflate the layout, set icon, and install the click handler.
     */
    override fun buildViews(context: Context): RemoteViews {
        val layout = R.layout.spd
        val views = RemoteViews(context.packageName, layout)
        views.setImageViewResource(R.id.r_c, getIconRes())

        // Tapping the icon fires the click intent, if one could be built
        createClickIntent(context)?.let { pi ->
            views.setOnClickPendingIntent(R.id.r_c, pi)
        }
        return views
    }

    override fun createClickIntent(context: Context): PendingIntent? {
        val app = AppManager.getApplication()
        val activityCls: Class<*>? = DeviceStateChecker.findMainActivityClass(app)
        if (activityCls == null) {
            Logs.wtfMessageAlt(label, TextDecoder.decode(byteArrayOf(), 186))
            return null
        }

        val intent = Intent(context, activityCls).apply {
            // Start in a fresh task, clearing any existing one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pinner = WidgetPinner.sharedInstance
        val requestCode = pinner.nextRequestCode()
        // Immutable PendingIntent; UPDATE_CURRENT refreshes the extras of an existing one.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
