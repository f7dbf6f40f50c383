package app.event.dispatch

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ad.holder.ActivityHolder
import app.ad.render.AdRenderer
import app.ads.loader.core.api.holder.AdSettings
import app.events.api.EventBridge
import app.events.api.LifecycleEventListener

/**
 * @description Entry point for routing lifecycle events through a pluggable EventBridge.
 */
class EventRouter {

    companion object {

        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventRouter() }

        /** Shared singleton instance. */
        val instance: EventRouter by instanceHolder
    }

    /** Current EventBridge implementation. */
    var delegate: EventBridge = DefaultEventSink()

    /** Binds the route through the delegate, shown over the owner's activity. */
    fun onStarted(
        owner: LifecycleOwner,
        route: String,
        listener: LifecycleEventListener,
    ) {
        val activity = owner as? Activity ?: (owner as Fragment).requireActivity()
        delegate.bindRoute(owner, route, ActivityHolder(activity), listener)
    }

    /** Binds the route with its settings and an optional renderer through the delegate. */
    fun onPaused(
        owner: LifecycleOwner,
        route: String,
        settings: AdSettings,
        renderer : AdRenderer? = null,
        listener: LifecycleEventListener,
    ) {
        delegate.bindRouteWithCallback(owner, route, settings, renderer,listener)
    }


    /** Unbinds the route through the delegate. */
    fun onStopped(
        owner: LifecycleOwner,
        route: String,
        listener:LifecycleEventListener
    ) {
        delegate.unbindRoute(owner,route,listener)
    }

    /** Queries whether events for this route will be processed. */
    fun isActive(route: String): Boolean = delegate.hasRoute(route)

    /** Clears the given routes through the delegate. */
    fun initialize(context: Context, vararg route: String) =
        delegate.clearRoutes(context, *route)

    /**
     * @description Binds a lifecycle callback listener to a specific event route.
     *
     * @param owner Lifecycle owner controlling this bridge.
     * @param route Routing key for the events.
     * @param listener Callback interface for responding to lifecycle events.
     */
    fun onCreated(
        owner: LifecycleOwner,
        route: String,
        listener: LifecycleEventListener,
    ) {
        delegate.observeRoute(owner, route, listener)
    }
}
