package app.bootstrap2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.cache.ProcessNameReader
import app.common.service.LifecycleListener
import app.logging2.Logs
import app.network2.AppContext
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

/**
 * Runs the app's start-up modules, the [AppInitializer]s listed in
 * META-INF/services/app.bootstrap2.AppInitializer, highest priority first, at each stage of the
 * application's life; and the module services that follow the app's lifecycle, the
 * [LifecycleListener]s listed in META-INF/services/app.common.service.LifecycleListener.
 */
class ModuleManager private constructor() {

    private val modules: List<AppInitializer> by lazy {
        load(AppInitializer::class.java).sortedByDescending { it.getPriority() }
    }

    private val listeners: List<LifecycleListener> by lazy { load(LifecycleListener::class.java) }

    private fun <T> load(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        val iterator = ServiceLoader.load(type, type.classLoader).iterator()
        while (true) {
            try {
                if (!iterator.hasNext()) break
                found.add(iterator.next())
            } catch (e: ServiceConfigurationError) {
                Logs.logException(TAG, e)
            }
        }
        return found
    }

    private fun isMainProcess(application: Application): Boolean {
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
        else ProcessNameReader.getCurrentProcessName()
        return !ProcessNameReader.isForeignProcess(application, processName)
    }

    fun trackAttach(application: Application, context: Context, appId: String) {
        // The app-wide context holder is set before any module runs: a HIGH module (MMKV) reads it.
        AppContext.setContext(application)
        val mainProcess = isMainProcess(application)
        modules.forEach {
            it.onPreCreate(application)
            it.onAttach(application, context, mainProcess)
        }
        listeners.forEach {
            it.preload()
            it.onAttachBaseContext(application, context)
        }
    }

    fun trackStartup(application: Application) {
        val mainProcess = isMainProcess(application)
        modules.forEach { it.onAppCreate(application, mainProcess) }
        if (listeners.isEmpty()) return
        listeners.forEach {
            it.onApplicationCreate(application)
            it.init(application)
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = listeners.forEach { it.onActivityCreated(activity) }
            override fun onActivityDestroyed(activity: Activity) = listeners.forEach { it.onActivityDestroyed(activity) }
            override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onActivityResumed(activity) }
            override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun trackLaunch(application: Application) {
        modules.forEach { it.onLowMemory(application) }
    }

    fun trackProgress(application: Application, level: Int) {
        modules.forEach { it.onTrimMemory(application, level) }
    }

    fun trackCompletion(application: Application) {
        modules.forEach { it.onTerminate(application) }
    }

    companion object {
        private val TAG = ModuleManager::class.java.simpleName
        private val shared by lazy { ModuleManager() }

        @JvmStatic
        fun getInstance(): ModuleManager = shared
    }
}
