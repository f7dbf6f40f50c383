/*
 * Opens ActionDialogFragment instances on a given FragmentManager and forwards ad requests to the
 * AdSourceUtil singleton. The public shortcuts build a DialogConfig from a placement id and flags,
 * then pass it to showFetch or showAdEvent. Those create the fragment and show it under a tag made
 * from a decoded prefix plus the config title. showAdEventIfAllowed checks AppStateChecks first
 * and answers the callback directly when the app state is restricted.
 */
package app.launch.links

import androidx.fragment.app.FragmentManager
import app.ad.callback.ResultCallback
import app.ads.sdk.loader.source.AdSourceUtil
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.consent.AppStateChecks
import app.overlay.control.TypedValue2
import app.strings.secondary.SecondaryStringDecoder
import com.text.codec.core.StringDecoder

/**
 * Entry points that show [ActionDialogFragment] and request ads through [AdSourceUtil].
 */
object DialogHelper {

    @JvmField
    val TAG_PREFIX: String = StringDecoder.decode(byteArrayOf(), 135)

    fun setDialogEnabled(enabled: Boolean) {
        dialogEnabled = enabled
    }

    fun isDialogEnabled(): Boolean = dialogEnabled

    /**
     * Starts false and changes only through setDialogEnabled; the object holds one copy shared by
     * all callers.
     */
    private var dialogEnabled: Boolean = false

    // ---- Checks ----------------------------------------------------------

    fun hasShownBefore(placementId: String): Boolean =
        AdSourceUtil.getInstance().isLoaded(placementId)

    fun loadAd(
        placementId: String,
        bundle: ResultCallback<TypedValue2<FetchRequest>>? = null,
    ) {
        // With a callback, the request goes through requestAd so the result reaches the caller;
        // with the null default it uses requestAdSimple and reports nothing back here.
        if (bundle != null) AdSourceUtil.getInstance().requestAd(placementId, bundle)
        else AdSourceUtil.getInstance().requestAdSimple(placementId)
    }

    // ---- Entry shortcuts -------------------------------------------------

    fun showFetchDialog(
        placementId: String,
        manager: FragmentManager,
        interactiveFlag: Boolean = true,
        consumer: ResultCallback<TypedValue2<FetchRequest>>,
    ) {
        // The same interactiveFlag fills both the second and fourth config arguments, and the
        // third is always false.
        showFetch(
            ActionDialogFragment.DialogConfig(placementId, interactiveFlag, false, interactiveFlag),
            manager, consumer,
        )
    }

    fun showFetchWithFlags(
        placementId: String,
        manager: FragmentManager,
        interactiveFlag: Boolean = true,
        anchoredFlag: Boolean = true,
        consumer: ResultCallback<TypedValue2<FetchRequest>>,
    ) {
        // Unlike showFetchDialog, the fourth config argument comes from anchoredFlag, so it can
        // differ from interactiveFlag.
        showFetch(
            ActionDialogFragment.DialogConfig(placementId, interactiveFlag, false, anchoredFlag),
            manager, consumer,
        )
    }

    fun showAdEventDialog(
        placementId: String,
        manager: FragmentManager,
        interactiveFlag: Boolean = true,
        consumer: ResultCallback<AdEventType>,
    ) {
        showAdEvent(
            ActionDialogFragment.DialogConfig(placementId, interactiveFlag, false, interactiveFlag),
            manager, consumer,
        )
    }

    fun showAdEventIfAllowed(
        placementId: String,
        manager: FragmentManager,
        interactiveFlag: Boolean = true,
        consumer: ResultCallback<AdEventType>,
    ) {
        val state = AppStateChecks.isRestricted()
        if (state) {
            // When restricted, the consumer receives RESTRICTED synchronously and no dialog is
            // created; the return stops the show below from running.
            consumer.accept(AdEventType.RESTRICTED)
            return
        }
        showAdEvent(
            ActionDialogFragment.DialogConfig(placementId, interactiveFlag, false, interactiveFlag),
            manager, consumer,
        )
    }

    // ---- Internal helpers ------------------------------------------------

    fun showAdEvent(
        config: ActionDialogFragment.DialogConfig,
        manager: FragmentManager,
        consumer: ResultCallback<AdEventType>,
    ) {
        // The AdEventType consumer is wrapped in ResultConsumer before it reaches the fragment,
        // whereas showFetch passes its consumer unwrapped.
        val fragment = ActionDialogFragment.createWithConfig(config, ActionDialogFragment.ResultConsumer(consumer))
        fragment.show(manager, SecondaryStringDecoder.decode(byteArrayOf(), 14) + config.title)
    }

    fun showFetch(
        config: ActionDialogFragment.DialogConfig,
        manager: FragmentManager,
        consumer: ResultCallback<TypedValue2<FetchRequest>>,
    ) {
        val fragment = ActionDialogFragment.createWithConfig(config, consumer)
        // The tag depends only on the prefix and config.title, so dialogs with equal titles on one
        // manager share a tag.
        fragment.show(manager, StringDecoder.decode(byteArrayOf(), 127) + config.title)
    }
}
