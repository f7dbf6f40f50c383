package lib.platform.app.config.router

import android.app.Application

/**
 * The page router that the launch delegate starts.
 */
interface RouterProvider {
    fun init(application: Application)
}
