/*
 * Tracks which activities exist and which is in front, and reports whether the whole app is
 * visible. A single instance is reached through getInstance, and register must be called with the
 * Application before any state is filled. ActivityCallbacks updates the sets and currentActivity
 * first, then forwards each event to every entry in callbacks in list order.
 * ProcessLifecycleObserver separately drives the foreground LiveData from process-wide start and
 * stop events.
 */
package app.autosize

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.autosize.config.LogConfig
import app.base.autosize.util.log.LogUtils
import app.security.strings.codec.runtime.StringCipher
import com.protect.strings.decode.StringDecoder

class ActivityTracker private constructor() {

    /**
     * Set on resume and cleared only when that same activity stops or is destroyed, so a newer
     * resumed activity is never wiped by an older one stopping.
     */
    var currentActivity: Activity? = null
        private set
    /**
     * Listeners here receive every activity event after this tracker has updated its own state, so
     * they can read currentActivity and the sets already changed.
     */
    val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()
    /**
     * Holds activities from resume until stop, not until pause, so a paused but still visible
     * activity stays in the set.
     */
    private val resumedActivities = ArraySet<Activity>()
    /**
     * Holds activities from creation until destruction. The ArraySet ignores a repeated add of the
     * same activity.
     */
    private val createdActivities = ArraySet<Activity>()
    private val _foreground = MutableLiveData<Boolean>(false)
    val foreground: LiveData<Boolean> = _foreground

    /**
     * Returns a new list on each read, so callers can iterate while activities are added or
     * removed.
     */
    val createdActivityList: List<Activity>
        get() = createdActivities.toList()
    val resumedActivityList: List<Activity>
        get() = resumedActivities.toList()

    /**
     * Each call attaches another callback and observer, so calling it twice makes every event
     * update state and forward to listeners twice.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver())
    }

    inner class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringCipher.decrypt(byteArrayOf(), 63),
                StringCipher.decrypt(byteArrayOf(), 205) + activity
            )
            createdActivities.add(activity)
            callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
        }

        override fun onActivityStarted(activity: Activity) {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringDecoder.decode(byteArrayOf(), 180),
                StringDecoder.decode(byteArrayOf(), 177) + activity
            )
            callbacks.forEach { it.onActivityStarted(activity) }
        }

        override fun onActivityResumed(activity: Activity) {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringDecoder.decode(byteArrayOf(), 120),
                StringCipher.decrypt(byteArrayOf(), 125) + activity
            )
            // The last resumed activity wins. For example, resuming A and then B leaves B here
            // even though A is still in resumedActivities until it stops.
            currentActivity = activity
            resumedActivities.add(activity)
            callbacks.forEach { it.onActivityResumed(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringCipher.decrypt(byteArrayOf(), 74),
                StringCipher.decrypt(byteArrayOf(), 59) + activity
            )
            callbacks.forEach { it.onActivityPaused(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringCipher.decrypt(byteArrayOf(), 255),
                StringCipher.decrypt(byteArrayOf(), 222) + activity
            )
            if (currentActivity == activity) {
                currentActivity = null
            }
            // Removal here, rather than in onActivityPaused, is what keeps paused activities
            // counted as resumed.
            resumedActivities.remove(activity)
            callbacks.forEach { it.onActivityStopped(activity) }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringCipher.decrypt(byteArrayOf(), 149),
                StringDecoder.decode(byteArrayOf(), 88) + activity
            )
            callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringDecoder.decode(byteArrayOf(), 114),
                StringCipher.decrypt(byteArrayOf(), 199) + activity
            )
            if (currentActivity == activity) {
                currentActivity = null
            }
            createdActivities.remove(activity)
            callbacks.forEach { it.onActivityDestroyed(activity) }
        }
    }

    inner class ProcessLifecycleObserver : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringDecoder.decode(byteArrayOf(), 93),
                StringCipher.decrypt(byteArrayOf(), 182)
            )
            // Process lifecycle events arrive on the main thread, which LiveData's value setter
            // requires.
            _foreground.value = true
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            LogUtils.log(
                LogConfig.DEFAULT,
                StringDecoder.decode(byteArrayOf(), 199),
                StringDecoder.decode(byteArrayOf(), 32)
            )
            _foreground.value = false
        }
    }

    @Suppress("unused")
    fun isForeground(): Boolean {
        // Comparing with true treats a null value the same as false.
        return foreground.value == true
    }

    /**
     * With the default null, no activity matches, so every created activity is finished. finish
     * does not destroy an activity at once, so the set is not changed during this loop.
     */
    fun finishOthers(activity: Activity? = null) {
        createdActivities.forEach {
            if (activity != it) {
                it.finish()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringCipher.decrypt(byteArrayOf(), 195)
        /**
         * The default lazy mode is synchronized, so concurrent first calls to getInstance still
         * create only one tracker.
         */
        private val instanceLazy = lazy { ActivityTracker() }
        @JvmStatic
        fun getInstance(): ActivityTracker = instanceLazy.value
    }
}
