/*
 * Tracks the app's live activities and whether it is in the background by registering this
 * singleton as the application's activity lifecycle callback. Created activities go into a weak
 * map and are removed on destroy. A started/stopped counter marks the app as background when it
 * drops to zero, and the next resume clears the mark. finishActivities closes the tracked
 * activities, and register must run first or the map stays empty.
 */
package app.startup.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.env.device.check.DeviceFlags
import app.logging2.Logs
import app.security.strings.codec.core.StringCipher
import com.strguard.runtime.codec.StringDecoder
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import java.util.WeakHashMap

/**
 * foreground <--> background
 */
class ActivityTracker private constructor(): Application.ActivityLifecycleCallbacks {

    /**
     * Number of started activities minus stopped ones; the background flag is set when a stop
     * brings this to 0.
     */
    private var startedCount = 0
    var background = false
    /**
     * Weak keys let an activity that never reports destroy still be garbage collected instead of
     * being held here.
     */
    private val activityNames = WeakHashMap<Activity, String>(16)
    /**
     * DeviceFlags.isFlagOn() is evaluated once, on the first read of isLazyFlagOn, and cached
     * afterwards.
     */
    private val enabledLazy = lazy { DeviceFlags.isFlagOn() }

    @Volatile
    var enabled: Boolean = true

    // Activities implementing IBase are only finished when they also implement IOutApp.
    private fun isTrackable(target: Activity) = when (target) {
        is IBase -> target is IOutApp
        else -> true
    }

    /**
     * With backMain true every tracked activity is finished; otherwise IBase activities are
     * skipped unless they are also IOutApp.
     */
    fun finishActivities(backMain: Boolean = false) {
        val trackables = activityNames.keys

        Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 174))
            .verboseShort(StringCipher.decrypt(byteArrayOf(), 207) + trackables.size)

        if (trackables.isEmpty()) return

        // Iterates a snapshot, since the live key set can change while looping, through destroy
        // callbacks or cleared weak keys.
        trackables.toList().forEach {
            if (backMain || isTrackable(it)) {
                Logs.getTagLogger(StringCipher.decrypt(byteArrayOf(), 15))
                    .infoShort(StringCipher.decrypt(byteArrayOf(), 48) + it::class.java.name)
                it.finish()
                // Passing 0, 0 removes the exit transition animation.
                it.overridePendingTransition(0, 0)
            }
        }

        if (DeviceFlags.needsFinishDelay()) {
            Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 235)).verboseShort(StringCipher.decrypt(byteArrayOf(), 176))
            try {
                // Blocks the calling thread for 500 ms; an interrupt only ends the wait early.
                Thread.sleep(500)
            }catch (ex:InterruptedException){}
        }
    }

    fun unregister(application: Application) = application.unregisterActivityLifecycleCallbacks(this)

    val isLazyFlagOn: Boolean
        get() = enabledLazy.value

    fun register(application: Application) {
        // Removing first keeps repeated register calls from adding the callbacks twice.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) {
        if (background) {
            background = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityNames[activity] = activity::class.java.simpleName
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) {
        activityNames.remove(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount -= 1
        // Fires only on the first drop to zero; the flag stays true until a resume clears it.
        if (background.not() && startedCount == 0) {
            background = true
            onEnterBackground()
        }
    }

    private fun onEnterBackground() {
    }

    companion object {
        private val lazyInstance = lazy { ActivityTracker() }
        @JvmField
        val stringKey = StringDecoder.decode(byteArrayOf(), 211)

        @JvmStatic fun init() {
        }

        @JvmStatic
        val instance by lazyInstance
    }
}
