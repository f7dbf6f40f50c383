package com.torvelia.module.main

import android.app.Application
import android.content.Context
import app.event.dispatch.EventRouter
import app.request.lifecycle.LifecycleRequestHandler
import app.core.event.handler.ads.AdManager

class AppInitializer : app.core.startup.bootstrap.spi.AppInitializer {
    override val priority: Int
        get() = 1
    override fun attachContext(application: Application, context: Context, debugFlag: Boolean) {

    }

    override fun onAppCreate(application: Application) {

    }

    override fun init(application: Application, debugFlag: Boolean) {
        AdManager.instance.init(application)

        EventRouter.instance.instanceHolder.register(LifecycleRequestHandler())
    }

    override fun onTrimMemory(application: Application, level: Int) {

    }

    override fun onLowMemory(application: Application) {

    }


}
