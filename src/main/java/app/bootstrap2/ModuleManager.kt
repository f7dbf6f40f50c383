package app.bootstrap2

import android.app.Application
import android.content.Context
import android.os.Build
import app.cache.ProcessNameReader
import app.logging2.Logs
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

/**
 * Runs the app's start-up modules, the [AppInitializer]s listed in
 * META-INF/services/app.bootstrap2.AppInitializer, highest priority first,
 * at each stage of the application's life.
 */
class ModuleManager private constructor() {

    private val modules: List<AppInitializer> by lazy { loadModules() }

    private fun loadModules(): List<AppInitializer> {
        val found = mutableListOf<AppInitializer>()
        val iterator = ServiceLoader.load(AppInitializer::class.java, AppInitializer::class.java.classLoader).iterator()
        while (true) {
            try {
                if (!iterator.hasNext()) break
                found.add(iterator.next())
            } catch (e: ServiceConfigurationError) {
                Logs.logException(TAG, e)
            }
        }
        return found.sortedByDescending { it.getPriority() }
    }

    private fun isMainProcess(application: Application): Boolean {
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
        else ProcessNameReader.getCurrentProcessName()
        return !ProcessNameReader.isForeignProcess(application, processName)
    }

    fun trackAttach(application: Application, context: Context, appId: String) {
        val mainProcess = isMainProcess(application)
        modules.forEach {
            it.onPreCreate(application)
            it.onAttach(application, context, mainProcess)
        }
    }

    fun trackStartup(application: Application) {
        val mainProcess = isMainProcess(application)
        modules.forEach { it.onAppCreate(application, mainProcess) }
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
