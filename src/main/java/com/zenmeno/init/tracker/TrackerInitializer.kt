/*
 * Initializes the LaunchManager singleton with the application on app creation, but only in the
 * main process. The remaining AppInitializer callbacks are empty. The class also implements
 * Hashable without adding members of its own.
 */
package com.zenmeno.init.tracker

import android.app.Application
import android.content.Context
import app.bootstrap2.AppInitializer
import app.crypto.Hashable
import app.launch.LaunchManager

class TrackerInitializer : AppInitializer, Hashable {
    override fun onPreCreate(application: Application) {
    }

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {
    }

    override fun onAppCreate(application: Application, mainProcess: Boolean) {
        // The singleton is fetched on each call, and init receives the Application rather than a
        // Context.
        if (mainProcess) LaunchManager.getInstance().init(application)
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun getPriority() = 1
}
