package lib.platform.app.launch.delegate

import android.app.Application
import app.base.ui.BaseAppInitializer
import app.config.xml.AppConfig
import lib.platform.app.config.router.RouterProvider
import lib.platform.app.config.storage.StorageConfig

/**
 * Launch delegate of the app: on top of [BaseAppInitializer]'s stages it takes the
 * app's configuration, its storage settings and starts its page router.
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
    }

    override fun isBackground() {
        getRouter().init(getInstance())
    }
}
