/*
 * Relays Android activity lifecycle events to a list of listeners: an instance registered with the
 * application receives each callback and forwards it, with the same arguments, to every listener
 * in the order they were added. Listeners join and leave through registerCallback and
 * unregisterCallback. The companion's lazy holder creates one shared instance on first access.
 */
package app.databinding3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.strings.decode.TextDecoder

class ActivityTracker(): Application.ActivityLifecycleCallbacks {
    /**
     * Every dispatch method iterates this list directly, so a listener must not register or
     * unregister from inside a callback. Duplicates are kept, and each copy is called.
     */
    private val callbacks: MutableList<Application.ActivityLifecycleCallbacks> = mutableListOf()

    fun unregisterCallback(callbacks: Application.ActivityLifecycleCallbacks)
    {
        // Removes only the first matching entry; a listener that is not in the list leaves it
        // unchanged.
        this.callbacks.remove(callbacks)
    }
    fun registerCallback(callbacks: Application.ActivityLifecycleCallbacks)
    {
        this.callbacks.add(callbacks)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for(cb in callbacks) cb.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        for(cb in callbacks) cb.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        for(cb in callbacks) cb.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        for(cb in callbacks) cb.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for(cb in callbacks) cb.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        for(cb in callbacks) cb.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        for(cb in callbacks) cb.onActivityStopped(activity)
    }

    companion object {
        @JvmField
        val logTag: String = TextDecoder.decode(byteArrayOf(), 247)

        /** Lazy holder for the singleton instance. */
        private val _instance: Lazy<ActivityTracker> = lazy { ActivityTracker() }

        /** Expose the unwrapped instance. */
        fun getInstance(): ActivityTracker = _instance.value
    }
}
