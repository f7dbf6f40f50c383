package sdk.runtime.env.hooks.app

import android.app.Application

/**
 * A service told when the application has been created; implementations are registered with the
 * app's service lookup ([app.core.AppFactory]).
 */
interface AppCreateHook {
    fun onAppCreate(application: Application)
}
