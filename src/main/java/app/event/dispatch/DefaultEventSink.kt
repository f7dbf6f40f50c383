/*
 * Implements EventBridge by logging a warning that ends with the route, then calling listener
 * callbacks synchronously in a fixed order, each given a new FetchRequest for that route. No state
 * is kept between calls, so routes need no registration and the methods can be called in any
 * order. Observing runs the full sequence, binding runs only start and create, and unbinding runs
 * the closing steps.
 */
package app.event.dispatch

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ad.render.AdRenderer
import app.ads.loader.core.api.holder.AdSettings
import app.cache.request.FetchRequest
import app.events.api.EventBridge
import app.events.api.LifecycleEventListener
import app.logging2.Logs
import app.strings.guard.codec.text.TextDecoder
import com.strings.protect.core.StringDecoder

/**
 * @description Default EventBridge that logs each call and notifies the listener.
 */
class DefaultEventSink : EventBridge {

    companion object {

        private val logTag = TextDecoder.decode(
            byteArrayOf(), 105
        )
    }

    override fun observeRoute(
        owner: LifecycleOwner,
        route: String,
        listener: LifecycleEventListener
    ) {
        Logs.warnMessage(
            StringDecoder.decode(byteArrayOf(), 216), TextDecoder.decode(
                byteArrayOf(), 176
            ) + route
        )
        // The listener receives all six callbacks before this returns, each with its own
        // FetchRequest object.
        listener.onStart(FetchRequest(route))
        listener.onCreate(FetchRequest(route))
        listener.onLoad(FetchRequest(route))
        listener.onResume(FetchRequest(route))
        listener.onDetach(FetchRequest(route))
        listener.onFinish(FetchRequest(route))
    }

    override fun bindRoute(
        owner: LifecycleOwner,
        route: String,
        settings: AdSettings,
        listener: LifecycleEventListener
    ) {
        Logs.warnMessage(
            TextDecoder.decode(
                byteArrayOf(),
                149
            ), TextDecoder.decode(
                byteArrayOf(), 0
            ) + route
        )
        // Only onStart then onCreate fire, so a listener waiting for onLoad or onFinish after
        // binding is not called here.
        listener.onStart(FetchRequest(route))
        listener.onCreate(FetchRequest(route))
    }

    override fun bindRouteWithCallback(
        owner: LifecycleOwner,
        route: String,
        settings: AdSettings,
        renderer: AdRenderer?,
        listener: LifecycleEventListener
    ) {
        Logs.warnMessage(
            TextDecoder.decode(
                byteArrayOf(), 232
            ), StringDecoder.decode(
                byteArrayOf(),
                103
            ) + route
        )
        // Fires the same two callbacks as bindRoute, in the same order.
        listener.onStart(FetchRequest(route))
        listener.onCreate(FetchRequest(route))
    }

    override fun unbindRoute(
        owner: LifecycleOwner,
        route: String,
        listener: LifecycleEventListener
    ) {
        Logs.warnMessage(
            StringDecoder.decode(
                byteArrayOf(),
                8
            ), StringDecoder.decode(
                byteArrayOf(),
                133
            ) + route
        )
        // Runs attach, destroy, retry and stop in this order, even for a route that was never
        // bound.
        listener.onAttach(FetchRequest(route))
        listener.onDestroy(FetchRequest(route))
        listener.onRetry(FetchRequest(route))
        listener.onStop(FetchRequest(route))
    }

    override fun clearRoutes(context: Context, vararg route: String) {
        // Only logs; contentToString renders the routes as a bracketed list, e.g. "a" and "b" as
        // [a, b], and no routes as [].
        Logs.warnMessage(
            TextDecoder.decode(
                byteArrayOf(), 117
            ), TextDecoder.decode(
                byteArrayOf(),
                211
            ) + route.contentToString()
        )
    }

    override fun hasRoute(route: String): Boolean {
        Logs.warnMessage(
            StringDecoder.decode(
                byteArrayOf(),
                12
            ), TextDecoder.decode(
                byteArrayOf(), 81
            ) + route
        )
        // Every route is reported as present, so EventRouter.isActive returns true while this
        // class is its delegate.
        return true
    }
}
