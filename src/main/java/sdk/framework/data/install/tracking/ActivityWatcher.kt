package sdk.framework.data.install.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities, so the install tracking knows whether it is in the foreground.
 */
object ActivityWatcher {
    @Volatile
    var startedActivities: Int = 0
        private set

    val isForeground: Boolean get() = startedActivities > 0

    fun lifecycleCallbacks(): Application.ActivityLifecycleCallbacks = Callbacks

    private object Callbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedActivities > 0) startedActivities--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
