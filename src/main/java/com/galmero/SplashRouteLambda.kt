/*
 * Navigates from the splash activity to the destination path it receives: it sets a FragmentRouter
 * flag, builds the route through a NavContextWrapper and finishes the activity before navigating,
 * and it does nothing when the destination is empty.
 */
package com.galmero

import app.fragment.router.NavContextWrapper
import app.task.queue.FragmentRouter
import lib.text.codec.runtime.impl.StringCodec

internal class SplashRouteLambda(private val activity: SplashActivity) : Function1<String, Unit> {
    override fun invoke(destination: String) {
        if (destination.isNotEmpty()) {
            FragmentRouter.getInstance()
                .put(StringCodec.decode(byteArrayOf(), 28), true)

            // 跳转
            val nav = NavContextWrapper(activity)
            val postcard = nav.router.build(destination)
            // The activity is finished first, and the wrapper's base context is then used to start
            // the route.
            activity.finish()
            postcard.navigation(nav.baseContext)
        }
    }
}
