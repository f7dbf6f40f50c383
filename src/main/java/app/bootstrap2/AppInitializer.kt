package app.bootstrap2

import android.app.Application
import android.content.Context

/**
 * A module that takes part in the application's start. The module manager calls every
 * registered initializer, in order of [getPriority] (higher first), at each step of the
 * application's life; a module overrides the steps it needs.
 */
interface AppInitializer {

    fun getPriority(): Int

    /** From attachBaseContext. */
    fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {}

    /** At the start of onCreate, before the modules are created. */
    fun onPreCreate(application: Application) {}

    /** From onCreate. */
    fun onAppCreate(application: Application, mainProcess: Boolean) {}

    fun onAppStateChanged(application: Application, isForeground: Boolean) {}

    fun onTrimMemory(application: Application, level: Int) {}

    fun onLowMemory(application: Application) {}

    fun onTerminate(application: Application) {}
}
