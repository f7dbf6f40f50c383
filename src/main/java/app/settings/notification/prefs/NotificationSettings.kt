package app.settings.notification.prefs

import androidx.core.app.NotificationManagerCompat
import app.base.ui.AppHolder

/** Whether the user turned the app's notifications off. */
object NotificationSettings {
    fun isNotificationsDisabled(): Boolean =
        !NotificationManagerCompat.from(AppHolder.getApplication()).areNotificationsEnabled()
}
