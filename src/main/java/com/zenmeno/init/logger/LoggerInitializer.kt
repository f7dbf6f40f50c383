/*
 * Registers ShortcutHelper with the application when the app is created in the main process. The
 * other AppInitializer callbacks are empty, and the priority is fixed at 1.
 */
package com.zenmeno.init.logger

import android.app.Application
import android.content.Context
import app.bootstrap2.AppInitializer
import app.shortcut.ShortcutHelper

class LoggerInitializer : AppInitializer {
    override fun onPreCreate(application: Application) {
    }

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {
    }

    override fun onAppCreate(application: Application, mainProcess: Boolean) {
        // Other processes skip the shortcut registration entirely.
        if (mainProcess) ShortcutHelper.register(application)
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun getPriority() = 1
}
