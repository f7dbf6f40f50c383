/*
 * Runs core startup when the application is created, but only when enableLogging is true. It sets
 * the debug application, turns on a flag, runs every PropInitializer and then every AppCreateHook
 * supplied by AppFactory, initializes MMKV if needed, and registers AppForegroundTracker. The
 * other lifecycle callbacks do nothing.
 */
package com.app.core.init

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.strings.codec.decode.StringDecoder
import com.tencent.mmkv.MMKV
import app.sdk.core.util.DebugFlags
import sdk.base.common.flags.FlagSwitch
import app.core.AppFactory
import app.bootstrap2.AppInitializer
import sdk.props.init.PropInitializer
import sdk.runtime.env.hooks.app.AppCreateHook
import sdk.runtime.env.state.RuntimeState
import sdk.runtime.lifecycle.AppForegroundTracker

class CoreInitializer : AppInitializer {

    override fun getPriority(): Int = 1

    override fun onAppCreate(application: Application, enableLogging: Boolean) {
        if (!enableLogging) {
            return
        }

        DebugFlags.setApplication(application)

        // The flag is set before any prop initializer or hook runs, so all of them start with it
        // already on.
        FlagSwitch.set(StringDecoder.decode(byteArrayOf(), 102), true)

        //propInit
        val propInitializers = AppFactory.forClass(PropInitializer::class.java).getAll()
        propInitializers.forEach {
            it.init(application)
        }

        // RuntimeState is filled in before the hooks below run, so a hook that reads it during
        // onAppCreate sees the current application.
        RuntimeState.initialized = true
        RuntimeState.application = application
        val appCreateHooks = AppFactory.forClass(AppCreateHook::class.java).getAll()
        appCreateHooks.forEach {
            it.onAppCreate(application)
        }

        // MMKV is initialized only if no root directory is set yet
        val rootDir = MMKV.getRootDir()
        // A null root and an empty root are both treated as unset.
        if (rootDir.isNullOrEmpty()) {
            MMKV.initialize(application)
        }

        // AppForegroundTracker is registered twice: once for per-activity callbacks and once as an
        // observer of the whole process lifecycle.
        application.registerActivityLifecycleCallbacks(AppForegroundTracker)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundTracker)
    }

    override fun onAttach(application: Application, context: Context, enableLogging: Boolean) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onLowMemory(application: Application) {
    }
}
