/*
 * Hooks into app startup with priority 1, and only onAppCreate does any work. It initializes the
 * ad manager with the application and then installs a new LifecycleRequestHandler as the event
 * router's delegate. The attach, pre-create and memory callbacks are left empty.
 */
package com.torvelia.module.main

import android.app.Application
import android.content.Context
import app.event.dispatch.EventRouter
import app.request.lifecycle.LifecycleRequestHandler
import app.core.event.handler.ads.AdManager

class AppInitializer : app.bootstrap2.AppInitializer {
    override fun getPriority(): Int = 1

    override fun onAttach(application: Application, context: Context, debugFlag: Boolean) {

    }

    override fun onPreCreate(application: Application) {

    }

    override fun onAppCreate(application: Application, debugFlag: Boolean) {
        AdManager.instance.init(application)

        // Each call replaces any existing delegate with a fresh handler.
        EventRouter.instance.delegate = LifecycleRequestHandler()
    }

    override fun onTrimMemory(application: Application, level: Int) {

    }

    override fun onLowMemory(application: Application) {

    }


}
