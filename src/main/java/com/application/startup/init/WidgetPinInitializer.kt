package com.application.startup.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import app.crypto.Hashable
import app.base.startup.hooks.bootstrap.AppInitializer
import app.widget.pin.WidgetPinner
import app.state.monitor.ConnectionStateMonitor
import app.lib.lifecycle.livedata.ext.observe.observeForeverUntil

class WidgetPinInitializer : AppInitializer, Hashable, Application.ActivityLifecycleCallbacks{

    private var firstActivityHandled: Boolean = false

    override val priority: Int
        get() = 1

    override fun registerCallbacks(application: Application, debugMode: Boolean) {
        if (debugMode) {
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    override
    fun onActivityPaused(activity: Activity) {

    }

    override
    fun onActivityResumed(activity: Activity) {

    }

    override
    fun onActivityStarted(activity: Activity) {

    }

    // Pins the widget once, for the first activity created while not connected.
    override
    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        observeForeverUntil(ConnectionStateMonitor.stateLiveData) { connected ->
            if (!connected) {
                if (!firstActivityHandled) {
                    WidgetPinner.sharedInstance.init(activity)
                    firstActivityHandled = true
                }
            }
            return@observeForeverUntil !connected
        }
    }

    override
    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override
    fun onActivityStopped(activity: Activity) {

    }

    override
    fun onActivityDestroyed(activity: Activity) {

    }

    override
    fun onPreInit(application: Application) {

    }

    override
    fun onAttachContext(application: Application, base: Context, debugMode: Boolean) {

    }

    override
    fun onAppReady(application: Application) {

    }

    override
    fun onMemoryLevel(application: Application, level: Int) {

    }
}
