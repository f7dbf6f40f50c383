/*
 * Forwards Application lifecycle callbacks to a BaseAppInitializer that the subclass supplies
 * through createDelegate.
 */
package app.base.ui

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

abstract class BaseApplication : Application() {

    /**
     * First read in attachBaseContext, so createDelegate runs there, before onCreate.
     */
    val delegate: BaseAppInitializer by lazy {
        createDelegate()
    }

    abstract fun createDelegate(): BaseAppInitializer

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Enable Multi Dex
        MultiDex.install(this)

        // Initialise Delegate controller
        delegate.init(base)
    }

    override fun onCreate() {
        super.onCreate()
        delegate.isLazyFlagOn()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        delegate.trackLaunch()
    }

    override fun onTerminate() {
        super.onTerminate()
        delegate.trackCompletion()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level from the system is passed on unchanged.
        delegate.trackProgress(level)
    }

}
