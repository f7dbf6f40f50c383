package lib.feature.route.impl

import android.app.Application
import app.launch.RouteTable
import com.alibaba.android.arouter.launcher.ARouter
import lib.platform.app.config.router.RouterProvider

/**
 * Routes pages with ARouter, the router that the app's pages are annotated for.
 */
class DefaultRouterProvider : RouterProvider {
    override fun init(application: Application) {
        RouteTable.register()
        ARouter.init(application)
    }
}
