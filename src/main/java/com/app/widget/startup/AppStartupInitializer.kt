/*
 * Registers the app's widget providers with WidgetManager when the application is created. It
 * implements the AppInitializer lifecycle callbacks, but only onAppCreate does any work, and only
 * in the main process. The calls are chained because each register call returns a value on which
 * register is called again.
 */
package com.app.widget.startup

import android.app.Application
import android.content.Context
import com.art.widget.provider.ArtWidget
import com.classic.widget.provider.ClassicWidget
import com.common.mini.widget.MiniWidget
import com.pinned.widget.provider.PinnedWidget
import com.showcase.widget.provider.ShowcaseWidget
import com.video.widget.provider.VideoWidget
import app.bootstrap2.AppInitializer
import app.binding.generated.WidgetManager
import core.base.widget.manager.staged.StagedWidget

class AppStartupInitializer : AppInitializer {
    override fun onPreCreate(application: Application) {
    }

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {

    }

    /**
     * On every main-process call, seven new widget instances are created and registered in this
     * fixed order.
     */
    override fun onAppCreate(application: Application, mainProcess: Boolean) {
        if (mainProcess) {
            // Widgets are only registered in the main process
            WidgetManager
                .register(ShowcaseWidget())
                .register(ClassicWidget())
                .register(VideoWidget())
                .register(PinnedWidget())
                .register(MiniWidget())
                .register(StagedWidget())
                .register(ArtWidget())
        }

    }

    override fun onLowMemory(application: Application) {

    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    /**
     * Fixed priority, the same value the other initializers return.
     */
    override fun getPriority(): Int {
        return 1
    }
}
