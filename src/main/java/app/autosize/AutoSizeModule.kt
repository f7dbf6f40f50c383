/*
 * Hooks AutoSize into app startup as an AppInitializer. onAttach stores the application in
 * AppContext. onAppCreate, in the main process only, then initializes AutoSizeConfig from that
 * stored application and ensures the local time-sync record.
 */
package app.autosize

import android.app.Application
import android.content.Context
import app.network2.AppContext
import me.jessyan.autosize.AutoSizeConfig
import app.bootstrap2.AppInitializer
import app.bootstrap2.InitPriority
import session.lease.TimeSyncManager

class AutoSizeModule : AppInitializer {

    override fun getPriority(): Int = InitPriority.DEFAULT.priority

    override fun onAttach(application: Application, base: Context, isMainProcess: Boolean) {
        AppContext.setContext(application)
    }

    override fun onAppCreate(
        application: Application, isMainProcess: Boolean
    ) {
        // Other processes skip both AutoSize setup and the local record.
        if (!isMainProcess) return

        // This depends on onAttach having already stored the application.
        AutoSizeConfig.getInstance().init(AppContext.getApplication())
        TimeSyncManager.instance.ensureLocalRecord()
    }

    override fun onPreCreate(application: Application) {}
    override fun onTrimMemory(application: Application, level: Int) {}
    override fun onTerminate(application: Application) {}
}
