package app.launch

import android.app.Application
import android.content.Context
import com.oo.foreground.service.ForegroundService

/** Starts the app's foreground service when the main process starts. */
class LaunchManager private constructor() {

    fun init(application: Application) {
        startService(application)
    }

    fun startService(context: Context) {
        ForegroundService.startService(context)
    }

    companion object {
        @JvmStatic
        val sharedInstance: LaunchManager = LaunchManager()

        @JvmStatic
        fun getInstance(): LaunchManager = sharedInstance
    }
}
