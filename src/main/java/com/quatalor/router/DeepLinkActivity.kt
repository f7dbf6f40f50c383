/*
 * Handles an incoming deep link by reading the path and query of the intent's URI. When the split
 * path has at least three pieces and the second piece matches a StartAppType code, it routes
 * straight to a fixed ARouter destination. Any shorter path goes to DeepLinkResolver, whose
 * callback reports the route to open. The direct branch and the error exits always finish the
 * activity, but the resolver branch finishes only when it gets a non-empty route.
 */
package com.quatalor.router

import com.guard.text.codec.StringDecoder
import app.base.ui.BaseActivity
import app.fragment.router.NavContextWrapper
import app.ad.storage.KeyValueStore
import lib.framework.kit.core.tracking.api.EventTracker
import lib.platform.app.launch.deeplink.DeepLinkResolver
import lib.platform.app.launch.deeplink.StartAppType
import lib.protect.strings.codec.impl.TextDecoder
import lib.protect.text.util.StringProcessor
import com.alibaba.android.arouter.launcher.ARouter

class DeepLinkActivity: BaseActivity() {


    override fun setupContent() {
        val path = intent.data?.path
        val queryId = intent.data?.query
        // A URI with no path, or no URI at all, is logged as a warning and closes the activity.
        if (path.isNullOrEmpty()) {
            log.warn(StringDecoder.decode(byteArrayOf(), 165))
            finish()
            return
        }
        val first = StringDecoder.decode(byteArrayOf(), 14)
        val second = StringDecoder.decode(byteArrayOf(), 230)
        StringProcessor.process(byteArrayOf(), 234, second, first)
        log.info(StringDecoder.decode(byteArrayOf(), 158) + path)
        val split = path.split(StringDecoder.decode(byteArrayOf(), 170))
        // Paths with at least three segments name the start-app type and the target directly
        if (split.size >= 3) {
            log.info(TextDecoder.decode(byteArrayOf(), 40) + split[1] + TextDecoder.decode(byteArrayOf(), 190) + split[2])
            // The type is found by comparing each StartAppType code with split[1]. If none
            // matches, the path is logged and the activity closes.
            val startAppType = StartAppType.values().firstOrNull {
                it.code == split[1]
            }
            if (startAppType == null) {
                log.info(StringDecoder.decode(byteArrayOf(), 224) + path)
                finish()
                return
            }
            // split[2] is passed as the target, and queryId is passed unchanged, so it may be
            // null.
            ARouter.getInstance().build(TextDecoder.decode(byteArrayOf(), 222))
                .withString(TextDecoder.decode(byteArrayOf(), 68), startAppType.code)
                .withString(TextDecoder.decode(byteArrayOf(), 158), split[2])
                .withString(StringDecoder.decode(byteArrayOf(), 249), queryId)
                .navigation()

            finish()
            return
        }
        // Any other path is handed to the resolver, which reports the route to open
        DeepLinkResolver.getInstance().resolve(path, queryId) {
            // An empty route is ignored, and the activity stays open.
            if (it.isNotEmpty()) {
                // The stored flag is set to true before navigation starts.
                KeyValueStore.putBoolean(TextDecoder.decode(byteArrayOf(), 66), true)
                NavContextWrapper(this@DeepLinkActivity).apply {
                    router.build(it).apply {
                        // finish is called inside apply on the built route, so it runs before
                        // navigation(baseContext).
                        this@DeepLinkActivity.finish()
                    }.navigation(
                        baseContext
                    )
                }

            }
        }
    }

    companion object {
        /**
         * The getter has no backing field, so each use of log calls EventTracker.logger again.
         */
        private val log: EventTracker.Logger
            get() = EventTracker.logger(TextDecoder.decode(byteArrayOf(), 239))
    }

}
