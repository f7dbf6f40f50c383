package app.common.service

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * A module service (marked @ServiceImpl, listed in META-INF/services) that follows the
 * application's start and its activities; [app.bootstrap2.ModuleManager] calls it.
 */
interface LifecycleListener {
    fun preload()

    fun onAttachBaseContext(application: Application, context: Context)

    fun onApplicationCreate(application: Application)

    fun init(context: Context)

    fun onActivityCreated(activity: Activity)

    fun onActivityDestroyed(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)
}
