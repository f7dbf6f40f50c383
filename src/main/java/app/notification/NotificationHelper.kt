/*
 * Builds and posts one ongoing notification with custom collapsed and expanded layouts. In both
 * layouts the eeu view opens an activity through one shared PendingIntent. buildNotification
 * creates that intent and assembles the notification. On Android O and later it also registers a
 * silent channel. It then checks a permission, posts the notification under NOTIFICATION_ID and
 * returns it to the caller. The context and the logger come from getters, so they are looked up
 * again on every access.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.activity.AppManager
import app.logging2.Logs
import app.util.codec.strings.impl.TextDecoder
import app.util.text.helper.MiscHelper

import com.guard.runtime.strings.StringDecoder
import com.lql.wlqx.R

class NotificationHelper {


    private val context: Context get() = AppManager.getApplication()

    private val logger: Logs.Logger2 get() = Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 173))

    /**
     * Collapsed layout. Tapping its eeu view fires the same PendingIntent as the expanded layout,
     * so both states open the same activity.
     */
    private fun createCollapsedView(intent: PendingIntent): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.k1c)
        views.setOnClickPendingIntent(R.id.eeu, intent)
        return views
    }


    private fun createExpandedView(intent: PendingIntent): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.ggv)
        views.setOnClickPendingIntent(R.id.eeu, intent)
        return views
    }


    /**
     * Every call posts under the same id, so it replaces any earlier notification instead of
     * adding a second one.
     */
    fun buildNotification(): Notification {
        logger.verboseShort(TextDecoder.decode(byteArrayOf(), 195))
        val notificationManager = NotificationManagerCompat.from(context)
        //请求对应的pendingIntent
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_ID,//pendingIntent请求码一致
            // action is the package name followed by a fixed suffix
            Intent(MiscHelper.appendDecoded(byteArrayOf(), 151, StringBuilder().append(context.packageName)))
                .apply {
                    // NEW_TASK lets the activity start from a context that is not an activity.
                    // CLEAR_TOP removes any activities above the target if it is already in the
                    // task.
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                },
            PendingIntent.FLAG_IMMUTABLE
        )

        // On Android O and later the channel importance decides how the notification is shown, so
        // the priority set below only affects older versions. VISIBILITY_SECRET hides the
        // notification on a secure lock screen.
        val notification = NotificationCompat.Builder(
            context,
            TextDecoder.decode(byteArrayOf(), 2)
        )
            .setCustomBigContentView(createExpandedView(pendingIntent))
            .setOngoing(true)
            .setCustomContentView(createCollapsedView(pendingIntent))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentInfo(context.getString(R.string.app_name))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setShowWhen(false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)//优先级
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()

        // The channel must exist before notify on O and later. Registering an id that already
        // exists does not change its importance, and the null sound keeps it silent despite
        // IMPORTANCE_HIGH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    StringDecoder.decode(byteArrayOf(), 40),
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    setSound(null, null)
                }
            )
        }
        logger.verboseShort(TextDecoder.decode(byteArrayOf(), 96))
        // A missing permission is only logged as a warning; notify below still runs.
        if (ContextCompat.checkSelfPermission(
                context,
                TextDecoder.decode(byteArrayOf(), 121)
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            logger.warn(TextDecoder.decode(byteArrayOf(), 12))
        }
        notificationManager.notify(NOTIFICATION_ID, notification)
        logger.verboseShort(StringDecoder.decode(byteArrayOf(), 53))
        return notification
    }

    companion object {
        /**
         * Used both as the PendingIntent request code and as the notify id, so repeated calls
         * reuse the same intent slot and replace the same notification.
         */
        const val NOTIFICATION_ID = 33841
        @JvmField
        val ACTION_NAME_ONE = TextDecoder.decode(byteArrayOf(), 108)
        @JvmField
        val ACTION_NAME_TWO = TextDecoder.decode(byteArrayOf(), 206)
        @JvmField
        val ACTION_NAME_THREE = TextDecoder.decode(byteArrayOf(), 191)

    }
}
