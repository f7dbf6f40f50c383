/*
 * Registers an app initializer for activity lifecycle callbacks, but only in debug mode. Each
 * created activity then observes network readiness. The first activity that sees a disconnected
 * state initializes the widget pinner. The other lifecycle and initializer hooks are empty.
 */
package com.application.startup.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import app.crypto.Hashable
import app.bootstrap2.AppInitializer
import app.widget.pin.WidgetPinner
import sdk.network.impl.state.ready.NetworkReadiness
import app.lifecycle.flow.observeForeverUntil

class WidgetPinInitializer : AppInitializer, Hashable, Application.ActivityLifecycleCallbacks{

    /**
     * Instance flag that is never reset, so `init` runs at most once while this initializer lives.
     */
    private var firstActivityHandled: Boolean = false

    override fun getPriority(): Int = 1

    override fun onAppCreate(application: Application, debugMode: Boolean) {
        // Outside debug mode the callbacks are never registered, so `onActivityCreated` never
        // runs.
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
        // Every created activity adds its own observer. Each observer captures its own `activity`.
        NetworkReadiness.pendingState().observeForeverUntil { connected ->
            if (!connected) {
                if (!firstActivityHandled) {
                    WidgetPinner.sharedInstance.init(activity)
                    firstActivityHandled = true
                }
            }
            // Returns true while disconnected and false once connected. `observeForeverUntil` uses
            // that value to decide whether observing continues.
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
    fun onPreCreate(application: Application) {

    }

    override
    fun onAttach(application: Application, base: Context, debugMode: Boolean) {

    }

    override
    fun onLowMemory(application: Application) {

    }

    override
    fun onTrimMemory(application: Application, level: Int) {

    }
}
