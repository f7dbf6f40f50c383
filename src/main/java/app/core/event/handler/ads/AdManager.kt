package app.core.event.handler.ads

import android.app.Application

/**
 * Holds the application for the handlers of the app's ad events; started by the main module's
 * initializer.
 */
class AdManager private constructor() {
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        val instance: AdManager by lazy { AdManager() }
    }
}
