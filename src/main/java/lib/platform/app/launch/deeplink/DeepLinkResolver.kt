package lib.platform.app.launch.deeplink

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter

/** Finds the in-app route that a deep-link path opens: the path itself when a route is registered under it. */
class DeepLinkResolver private constructor() {

    fun resolve(path: String, query: String?, callback: (String) -> Unit) {
        val found = try {
            LogisticsCenter.completion(ARouter.getInstance().build(path))
            true
        } catch (e: NoRouteFoundException) {
            false
        }
        callback(if (found) path else "")
    }

    companion object {
        private val instance = DeepLinkResolver()

        fun getInstance() = instance
    }
}
