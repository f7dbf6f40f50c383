package app.config

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Looks up a service registered with ARouter under [path]; null when none is registered.
 */
object ServiceLocator {
    fun find(path: String): Any? =
        runCatching { ARouter.getInstance().build(path).navigation() }.getOrNull()
}
