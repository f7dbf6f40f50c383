/*
 * Adapts the EventBridge interface to a builder-based ad loader: each route operation builds a
 * fresh AdLoaderBuilder tied to the given LifecycleOwner, wires the same fourteen builder
 * callbacks onto LifecycleEventListener methods, and ends with one terminal call, which is
 * showWithSettings, refreshWithId or loadWithId. Callbacks are not paired by name; for instance a
 * builder error reaches onAttach and a show reaches onStart, so the listener sees builder events
 * under its own method names. No state is kept between calls, and availability checks and clearing
 * go straight to AdSourceUtil and NativeAdHost.
 */
package app.request.lifecycle

import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ad.banner.BannerAdView
import app.ads.ui.builder.events.AdInfo2 as AdLoader
import app.launch.links.ActivityLauncher as NativeAdHost
import app.ad.render.AdRenderer
import app.ads.sdk.loader.source.AdSourceUtil
import app.ads.loader.core.api.holder.AdSettings
import app.binding.timer.AppSdk
import app.cache.request.FetchRequest
import app.events.api.EventBridge
import app.events.api.LifecycleEventListener
import app.logging2.Logs
import app.strings.cipher.StringCipher
import com.guard.strings.codec.StringDecoder

class LifecycleRequestHandler: EventBridge {

    /**
     * Shows the route with the given settings, always rendering through a new BannerAdView; unlike
     * bindRouteWithCallback, the caller cannot choose the renderer here.
     */
    override fun bindRoute(
        owner: LifecycleOwner,
        route: String,
        settings: AdSettings,
        listener: LifecycleEventListener
    ) {
        AdLoader.AdLoaderBuilder(owner)
            .withRenderer(BannerAdView())
            .onError { request -> listener.onAttach(request) }
            .onErrorPersistent { request -> listener.onDestroy(request) }
            .onRenderNonPersistent { request -> listener.onLoad(request) }
            .onRender { request -> listener.onResume(request) }
            .onClose { request -> listener.onRetry(request) }
            .onClosePersistent { request -> listener.onStop(request) }
            .onOpen { request -> listener.onError(request) }
            .onOpenPersistent { request -> listener.onPause(request) }
            .onClick { request -> listener.onSuccess(request) }
            .onClickPersistent { request -> listener.onCancel(request) }
            .onImpression { request -> listener.onDetach(request) }
            .onImpressionPersistent { request -> listener.onFinish(request) }
            .onShow { request -> listener.onStart(request) }
            .onLoadedPersistent { request -> listener.onCreate(request) }
            .showWithSettings(route, settings)
    }

    /**
     * Returns true only when AdSourceUtil reports at least one ad for the route; a count of zero,
     * or any negative count, gives false.
     */
    override fun hasRoute(route: String): Boolean {
        return AdSourceUtil.getInstance().countAds(route) > 0
    }

    override fun unbindRoute(
        owner: LifecycleOwner,
        route: String,
        listener: LifecycleEventListener
    ) {
        // No renderer is set on this path. setForceReload(true) is applied before refreshWithId,
        // so the refresh is requested with forced reload, and the listener receives the same
        // callback mapping as the show paths.
        AdLoader.AdLoaderBuilder(owner)
            .onError { request -> listener.onAttach(request) }
            .onErrorPersistent { request -> listener.onDestroy(request) }
            .onRenderNonPersistent { request -> listener.onLoad(request) }
            .onRender { request -> listener.onResume(request) }
            .onClose { request -> listener.onRetry(request) }
            .onClosePersistent { request -> listener.onStop(request) }
            .onOpen { request -> listener.onError(request) }
            .onOpenPersistent { request -> listener.onPause(request) }
            .onClick { request -> listener.onSuccess(request) }
            .onClickPersistent { request -> listener.onCancel(request) }
            .onImpression { request -> listener.onDetach(request) }
            .onImpressionPersistent { request -> listener.onFinish(request) }
            .onShow { request -> listener.onStart(request) }
            .onLoadedPersistent { request -> listener.onCreate(request) }
            .setForceReload(true)
            .refreshWithId(route)
    }

    override fun bindRouteWithCallback(
        owner: LifecycleOwner,
        route: String,
        settings: AdSettings,
        renderer: AdRenderer?,
        listener: LifecycleEventListener
    ) {
        AdLoader.AdLoaderBuilder(owner)
            .withRenderer(renderer ?: DefaultNativeRender())
            .onError { request -> listener.onAttach(request) }
            .onErrorPersistent { request -> listener.onDestroy(request) }
            .onRenderNonPersistent { request -> listener.onLoad(request) }
            .onRender { request -> listener.onResume(request) }
            .onClose { request -> listener.onRetry(request) }
            .onClosePersistent { request -> listener.onStop(request) }
            .onOpen { request -> listener.onError(request) }
            .onOpenPersistent { request -> listener.onPause(request) }
            .onClick { request -> listener.onSuccess(request) }
            .onClickPersistent { request -> listener.onCancel(request) }
            .onImpression { request -> listener.onDetach(request) }
            .onImpressionPersistent { request -> listener.onFinish(request) }
            .onShow { request -> listener.onStart(request) }
            .onLoadedPersistent { request -> listener.onCreate(request) }
            .showWithSettings(route, settings)
    }

    override fun clearRoutes(context: Context, vararg keys: String) {
        // Forwards every key unchanged through the spread operator; when no keys are passed,
        // NativeAdHost.clear receives an empty array.
        NativeAdHost.clear(context, *keys)
    }

    override fun observeRoute(
        owner: LifecycleOwner,
        route: String,
        listener: LifecycleEventListener
    ) {
        // Apart from the two excluded routes, an initialised SDK answers at once without loading
        if (route != StringDecoder.decode(byteArrayOf(), 150)
            && route != StringCipher.decode(byteArrayOf(), 108)
            && AppSdk.isInitDone()
        ) {
            // On this short path a warning is logged, then the listener gets onError followed by
            // onStart, each with its own new FetchRequest for the route, and the method returns
            // without creating a builder, so no loader callbacks fire for this call.
            Logs.warnMessage(
                StringCipher.decode(byteArrayOf(), 128),
                StringDecoder.decode(byteArrayOf(), 111)
            )
            listener.onError(FetchRequest(route))
            listener.onStart(FetchRequest(route))
            return
        }
        // Reached when the route equals one of the two compared values or the SDK has not finished
        // initialising; the load is forced and uses loadWithId rather than the refresh or show
        // calls.
        AdLoader.AdLoaderBuilder(owner)
            .onError { request -> listener.onAttach(request) }
            .onErrorPersistent { request -> listener.onDestroy(request) }
            .onRenderNonPersistent { request -> listener.onLoad(request) }
            .onRender { request -> listener.onResume(request) }
            .onClose { request -> listener.onRetry(request) }
            .onClosePersistent { request -> listener.onStop(request) }
            .onOpen { request -> listener.onError(request) }
            .onOpenPersistent { request -> listener.onPause(request) }
            .onClick { request -> listener.onSuccess(request) }
            .onClickPersistent { request -> listener.onCancel(request) }
            .onImpression { request -> listener.onDetach(request) }
            .onImpressionPersistent { request -> listener.onFinish(request) }
            .onShow { request -> listener.onStart(request) }
            .onLoadedPersistent { request -> listener.onCreate(request) }
            .setForceReload(true)
            .loadWithId(route)
    }

    companion object {
        /**
         * Decoded once, when the companion object is first initialised, and shared by every
         * instance of the handler.
         */
        private val TAG = StringCipher.decode(byteArrayOf(), 245)
    }
}
