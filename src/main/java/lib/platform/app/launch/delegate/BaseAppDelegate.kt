package lib.platform.app.launch.delegate

import android.app.Application
import android.content.pm.ApplicationInfo
import app.activity.AppManager
import app.base.ui.BaseAppInitializer
import app.config.xml.AppConfig
import lib.platform.app.config.router.RouterProvider
import app.logging2.Logs
import lib.platform.app.config.storage.StorageConfig

/**
 * Launch delegate of the app: on top of [BaseAppInitializer]'s stages it takes the
 * app's configuration and its storage settings, starts the activity manager ([AppManager])
 * and the page router.
 */
abstract class BaseAppDelegate(application: Application) : BaseAppInitializer(application) {

    private var config: AppConfig? = null
    private var storage: StorageConfig? = null

    abstract fun getProcessName(): String

    abstract fun getConfig(): AppConfig

    abstract fun getStorage(): StorageConfig

    abstract fun getRouter(): RouterProvider

    /** The process that the app's stored data is scoped to. */
    fun getScopeName(): String = getProcessName()

    override fun isEnabled() {
        config = getConfig()
    }

    override fun onPostStart() {
        storage = getStorage()
        val application = getInstance()
        try {
            AppManager.init(application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0, application)
        } catch (e: RuntimeException) {
            // a failing step of the activity manager's start is logged; the launch goes on
            Logs.logException(BaseAppDelegate::class.java.simpleName, e)
        }
    }

    override fun isBackground() {
        getRouter().init(getInstance())
    }
}
