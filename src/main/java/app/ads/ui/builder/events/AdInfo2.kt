/*
 * Wraps one ad unit's load, refresh and show requests behind a builder tied to a lifecycle owner,
 * and routes the resulting ad events to registered suspend callbacks. AdLoaderBuilder collects
 * callbacks into two EnumMaps. Its loadWithId, refreshWithId or showWithSettings then sets the ad
 * unit id on a private AdInfo2, hands it the maps and starts the matching request. Each request
 * passes an EventDispatcher bound to dispatchEvent, which looks the event up in both maps on the
 * owner's lifecycle scope. The owner is held only weakly, so events that arrive after it is
 * collected are logged and dropped.
 */
package app.ads.ui.builder.events

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.ad.events.AdEventType
import app.ad.events.EventDispatcher
import app.ads.sdk.loader.source.AdSourceUtil as AdManager
import app.ads.loader.RequestConfig
import app.ad.render.AdCallback
import app.ad.render.AdRenderer
import app.cache.request.FetchRequest
import app.ads.loader.core.api.holder.AdSettings
import app.launch.links.ActivityLauncher as NativeAdHost
import app.network2.AppContext as Bootstrap
import app.logging2.Logs
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.strings.codec.text.StringDecoder
import java.lang.ref.WeakReference
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the state for one ad unit and is created only through AdLoaderBuilder. The builder sets
 * ownerRef first, then adUnitId (and settings for a show) before any request method runs, because
 * reading an unset lateinit field throws.
 */
class AdInfo2 private constructor() {
    /**
     * Held weakly so this object does not keep an Activity or Fragment alive; once the reference
     * is cleared, dispatchEvent returns early and context falls back to the app-wide one.
     */
    private lateinit var ownerRef: WeakReference<LifecycleOwner>
    private lateinit var adUnitId: String
    /**
     * Read only by showAd and set only by showWithSettings, so load and refresh leave it unset.
     */
    private lateinit var settings: AdSettings

    // Allow injection of a custom renderer.
    private var renderer: AdRenderer? = null
    private var loading: Boolean = false

    private var forceReload: Boolean = false

    // Two distinct callback maps.
    private var primaryCallbacks: EnumMap<AdEventType, suspend (FetchRequest) -> Unit>? = null
    /**
     * Callbacks here run only once the owner is at least RESUMED; the builder fills this from its
     * usePrimary=true map.
     */
    private var secondaryCallbacks: EnumMap<AdEventType, suspend (FetchRequest) -> Unit>? = null

    /**
     * Creates an empty map on first call when none was assigned, so a lookup finds no callback
     * instead of failing; the result is never null despite the declared type.
     */
    private fun getPrimaryCallbacks(): EnumMap<AdEventType, suspend (FetchRequest) -> Unit>? {
        if (primaryCallbacks == null) {
            primaryCallbacks =
                EnumMap<AdEventType, suspend (FetchRequest) -> Unit>(AdEventType::class.java)
        }
        return primaryCallbacks
    }

    private fun getSecondaryCallbacks(): EnumMap<AdEventType, suspend (FetchRequest) -> Unit>? {
        if (secondaryCallbacks == null) {
            secondaryCallbacks =
                EnumMap<AdEventType, suspend (FetchRequest) -> Unit>(AdEventType::class.java)
        }
        return secondaryCallbacks
    }


    /**
     * Uses the owner itself when it is an Activity, and the Fragment's context when it is a
     * Fragment (requireContext throws if the fragment is detached). Falls back to the Bootstrap
     * context for any other owner or a collected one.
     */
    private val context: Context
        get() = when (val o = ownerRef.get()) {
            is Activity -> o
            is Fragment -> o.requireContext()
            else -> Bootstrap.instance.context
        }

    // ------------------------------------------------
    // LOADING / REFRESHING
    // ------------------------------------------------
    /**
     * Starts an ad show.
     * The renderer (injected or default) is reset and the ad events are passed on to [dispatchEvent].
     */
    private fun showAd() {

        // Reset the renderer.
        // (If a renderer was not injected, use a default implementation.)
        if (renderer == null) {
            Logs.wtfMessageAlt(
                StringDecoder.decode(byteArrayOf(), 33),
                TextDecoder.decode(byteArrayOf(), 0)
            )
            // Kept in the field, so later shows reuse this same default instance.
            renderer = DefaultNativeRender()
        }
        (renderer as? AdCallback)?.closeAd()

        Logs.warnMessage(
            StringDecoder.decode(byteArrayOf(), 223),
            "${TextDecoder.decode(byteArrayOf(), 6)}$adUnitId]"
        )

        // The two int parameters are left at their defaults.
        AdManager.getInstance().loadSizedAd(
            adUnitId,
            settings,
            ownerRef.get(),
            renderer,
            callback = EventDispatcher(adUnitId, ::dispatchEvent)
        )
    }

    // The entry's type is read, but the check always reports false.
    private fun isAdEnabled(): Boolean {
        val reqCfg = RequestConfig.instance
        val adDescription = reqCfg.getEntry(adUnitId)
        adDescription?.type
        Logs.warnMessage(
            StringDecoder.decode(byteArrayOf(), 251),
            TextDecoder.decode(byteArrayOf(), 203) + "false]"
        )
        return false
    }

    /**
     * Called by each EventDispatcher and directly by loadAd and refreshAd. The adUnitId parameter
     * only feeds the log line; callback lookup uses the event alone.
     */
    private fun dispatchEvent(adUnitId: String, event: AdEventType, req: FetchRequest) {
        val tag = StringDecoder.decode(byteArrayOf(), 198)
        val builder = StringBuilder()
        MiscHelper.appendDecoded(byteArrayOf(), 57, builder, adUnitId)
        Logs.warnMessage(
            tag,
            builder.append(StringDecoder.decode(byteArrayOf(), 56)).append(event).append(']').toString()
        )
        // A collected owner means the event is logged but no callback runs.
        val owner = ownerRef.get() ?: return
        // lifecycleScope is cancelled when the owner is destroyed, which stops pending callbacks;
        // Main.immediate runs the block without re-dispatching when already on the main thread.
        owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            // The immediate callback runs and completes before the resumed-only one is considered.
            getPrimaryCallbacks()?.get(event)?.invoke(req)
            // Suspends until the owner reaches RESUMED, e.g. a LOADED event arriving while the
            // activity is paused runs its persistent callback only after onResume.
            owner.whenResumed {
                getSecondaryCallbacks()?.get(event)?.invoke(req)
            }
        }
    }

    private fun loadAd() {

        // When the check passes, nothing is loaded and the callbacks are fired directly.
        if (isAdEnabled()) {
            // With Main.immediate on the main thread, each dispatch starts its callbacks before
            // the next dispatch is made, so CLOSE handlers begin before OPEN and IMPRESSION.
            dispatchEvent(adUnitId, AdEventType.CLOSE, FetchRequest(adUnitId))
            dispatchEvent(adUnitId, AdEventType.OPEN, FetchRequest(adUnitId))
            dispatchEvent(adUnitId, AdEventType.IMPRESSION, FetchRequest(adUnitId))
            return
        }
        // Outcome events come back through the EventDispatcher into dispatchEvent.
        NativeAdHost.launchKey(context, adUnitId, true, EventDispatcher(adUnitId, ::dispatchEvent))
    }

    private fun refreshAd() {
        if (isAdEnabled()) {
            dispatchEvent(adUnitId, AdEventType.ERROR, FetchRequest(adUnitId))
            dispatchEvent(adUnitId, AdEventType.RENDER, FetchRequest(adUnitId))
            return
        }

        // Otherwise, check if an active ad exists.
        val count = AdManager.getInstance().countAds(adUnitId)
        // Any positive count means an ad is already available for this unit, so no new preload is
        // started; zero falls through to preload.
        if (count > 0) {
            Logs.warnMessage(
                StringDecoder.decode(byteArrayOf(), 86),
                TextDecoder.decode(byteArrayOf(), 162)
            )
            // Dispatch ERROR and RENDER so that the callbacks are invoked (and in the proper order).
            dispatchEvent(adUnitId, AdEventType.ERROR, FetchRequest(adUnitId))
            dispatchEvent(adUnitId, AdEventType.RENDER, FetchRequest(adUnitId))
            return
        }
        // Results arrive later as events through dispatchEvent.
        NativeAdHost.preload(adUnitId, EventDispatcher(adUnitId, ::dispatchEvent))
    }

    companion object {
        private val TAG = TextDecoder.decode(byteArrayOf(), 170)
    }

    // ------------------------------------------------
    // BUILDER
    // ------------------------------------------------
    open class AdLoaderBuilder(owner: LifecycleOwner) {

        /**
         * One AdInfo2 per builder; repeated load, refresh or show calls reuse it and overwrite its
         * adUnitId.
         */
        private val adInfo = AdInfo2().apply {
            ownerRef = WeakReference(owner)
        }

        /**
         * Created on first access; load, refresh and show read both maps, creating them empty if
         * nothing was registered.
         */
        private val primaryMapLazy = lazy { EnumMap<AdEventType, suspend (FetchRequest) -> Unit>(AdEventType::class.java) }
        private val primaryMap by primaryMapLazy
        private val secondaryMapLazy = lazy { EnumMap<AdEventType, suspend (FetchRequest) -> Unit>(AdEventType::class.java) }
        private val secondaryMap by secondaryMapLazy

        /**
         * EnumMap keeps one block per event per map, so a second registration with the same event
         * and flag replaces the first. usePrimary=true writes to primaryMap, which later becomes
         * adInfo.secondaryCallbacks, the resumed-only map.
         */
        private fun addCallback(
            event: AdEventType,
            usePrimary: Boolean,
            block: suspend (FetchRequest) -> Unit
        ): AdLoaderBuilder = apply {
            if (usePrimary) {
                primaryMap[event] = block
            } else {
                secondaryMap[event] = block
            }
        }

        // Callback registration functions (each with a corresponding "Persistent" variant).
        // Each returns an AdLoaderBuilder so multiple callbacks can be chained.

        // LOADED event
        fun onShow(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.LOADED, false, block)
        /**
         * Persistent variants pass true, so they land in the map that runs only after the owner
         * resumes.
         */
        fun onLoadedPersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.LOADED, true, block)

        // ERROR event
        fun onError(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.ERROR, false, block)
        fun onErrorPersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.ERROR, true, block)

        // CLICK event
        fun onClick(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.CLICK, false, block)
        fun onClickPersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.CLICK, true, block)

        // CLOSE event
        fun onClose(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.CLOSE, false, block)
        fun onClosePersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.CLOSE, true, block)

        // RENDER event
        fun onRender(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.RENDER, true, block)
        /**
         * For RENDER the flags are the other way round: onRender registers with true and this
         * variant with false.
         */
        fun onRenderNonPersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.RENDER, false, block)

        // IMPRESSION event
        fun onImpression(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.IMPRESSION, false, block)
        fun onImpressionPersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.IMPRESSION, true, block)

        // OPEN event
        fun onOpen(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.OPEN, false, block)
        fun onOpenPersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder = addCallback(AdEventType.OPEN, true, block)

        // FLUENT API: SHOW / LOAD / REFRESH

        /**
         * Sets the ad renderer used when showing; without one a default renderer is used.
         */
        fun withRenderer(renderer: AdRenderer): AdLoaderBuilder = apply { adInfo.renderer = renderer }

        fun setForceReload(value: Boolean) = apply { adInfo.forceReload = value }


        fun loadWithId(adUnitId: String) {
            adInfo.adUnitId = adUnitId
            // The maps are crossed here: non-persistent registrations become the immediate map and
            // persistent ones the resumed-only map. The map objects are shared rather than copied,
            // so callbacks added after this call still fire.
            adInfo.primaryCallbacks = secondaryMap
            adInfo.secondaryCallbacks = primaryMap
            adInfo.loadAd()
        }

        /**
         * Uses the same map hand-off as loadWithId before calling refreshAd.
         */
        fun refreshWithId(adUnitId: String) {
            adInfo.adUnitId = adUnitId
            adInfo.primaryCallbacks = secondaryMap
            adInfo.secondaryCallbacks = primaryMap
            adInfo.refreshAd()
        }

        /**
         * Registers one block for both IMPRESSION and LOADED, replacing earlier non-persistent
         * callbacks for those events; if a request emits both events, the block runs twice.
         */
        fun OnReady(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder {
            addCallback(AdEventType.IMPRESSION, false, block)
            addCallback(AdEventType.LOADED, false, block)
            return this
        }
        fun onReadyPersistent(block: suspend (FetchRequest) -> Unit): AdLoaderBuilder {
            addCallback(AdEventType.IMPRESSION, true, block)
            addCallback(AdEventType.LOADED, true, block)
            return this
        }


        /**
         * This is the only entry point that sets settings, which showAd passes to loadSizedAd.
         */
        fun showWithSettings(adUnitId: String, adSettings: AdSettings) {
            adInfo.adUnitId = adUnitId
            adInfo.settings = adSettings
            adInfo.primaryCallbacks = secondaryMap
            adInfo.secondaryCallbacks = primaryMap
            adInfo.showAd()
        }
    }
}
