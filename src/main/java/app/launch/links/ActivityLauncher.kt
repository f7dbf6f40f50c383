/*
 * Starts the content activity for an ad key through ContentActivity, optionally only after
 * AdSourceUtil confirms that key's ad is loaded; it also preloads, checks and removes ads by key.
 * The key-based launchers build RouteParams and funnel into launch, passing either full results
 * or, via forwardResult, just the event type. A started launch wraps the caller's callback in
 * LaunchCallback, so the caller sees each result first, and on CLOSED a context that is an
 * AdListener has its loading flag cleared.
 */
package app.launch.links

import android.content.Context
import app.ad.callback.ResultCallback
import app.ads.sdk.loader.source.AdSourceUtil
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.foreground.AdListener
import app.overlay.control.TypedValue2
import com.text.codec.StringDecoder
import com.app.ContentActivity

object ActivityLauncher {

    /**
     * Sits between ContentActivity and the caller's callback; the caller's callback runs before
     * the loading flag is reset.
     */
    class LaunchCallback(
        private val context: Context,
        private val callback: ResultCallback<TypedValue2<FetchRequest>>?
    ) : ResultCallback<TypedValue2<FetchRequest>> {

        override fun accept(result: TypedValue2<FetchRequest>) {
            callback?.accept(result)
            when (result.meta) {
                AdEventType.CLOSED -> {
                    // Contexts that are not an AdListener only get the result forwarded.
                    if (context is AdListener) {
                        context.setLoading(false)
                    }
                }
                else -> {}
            }
        }
    }

    fun launch(
        context: Context,
        params: ContentActivity.RouteParams,
        skipLoadCheck: Boolean = true,
        callback: ResultCallback<TypedValue2<FetchRequest>>? = null
    ): Boolean {
        // Unless the load check is skipped, only launch when the ad for this key is already loaded
        if (!skipLoadCheck && !AdSourceUtil.getInstance().isLoaded(params.key)) {
            // The caller gets a FAILED result for the key with a decoded message, and no activity
            // starts; with skipLoadCheck true, the default, this branch never runs.
            callback?.accept(
                TypedValue2(
                    FetchRequest(params.key), AdEventType.FAILED,
                    StringDecoder.decode(byteArrayOf(), 77)
                )
            )
            return false
        }
        ContentActivity.startActivity(context, params, LaunchCallback(context, callback))
        return true
    }

    fun launchParamsWithEvents(
        context: Context,
        params: ContentActivity.RouteParams,
        skipLoadCheck: Boolean = true,
        callback: ResultCallback<AdEventType>? = null
    ): Boolean {
        // The lambda hands only result.meta to the event callback; with a null callback it still
        // runs but forwards nothing.
        return launch(context, params, skipLoadCheck) { forwardResult(callback, it) }
    }

    fun launchKey(
        context: Context,
        key: String,
        skipLoadCheck: Boolean = true,
        callback: ResultCallback<TypedValue2<FetchRequest>>? = null
    ): Boolean {
        return launch(context, ContentActivity.RouteParams(key), skipLoadCheck, callback)
    }

    fun launchKeyWithEvents(
        context: Context,
        key: String,
        skipLoadCheck: Boolean = true,
        callback: ResultCallback<AdEventType>? = null
    ): Boolean {
        return launchParamsWithEvents(
            context,
            ContentActivity.RouteParams(key),
            skipLoadCheck,
            callback
        )
    }

    fun launchKeyDefault(
        context: Context,
        key: String,
        callback: ResultCallback<AdEventType>? = null
    ): Boolean {
        // Always skips the load check.
        return launchKeyWithEvents(context, key, true, callback)
    }

    fun launchKeyOnly(
        context: Context,
        key: String,
        callback: ResultCallback<TypedValue2<FetchRequest>>? = null
    ): Boolean {
        // Always skips the load check.
        return launchKey(context, key, true, callback)
    }

    fun preload(key: String, callback: ResultCallback<TypedValue2<FetchRequest>>? = null) {
        if (callback != null) {
            AdSourceUtil.getInstance().requestAd(key, callback)
        } else {
            // Without a callback the simpler request is made, so no one hears the outcome.
            AdSourceUtil.getInstance().requestAdSimple(key)
        }
    }

    fun isLoaded(key: String): Boolean {
        return AdSourceUtil.getInstance().isLoaded(key)
    }

    /** Drops the ads held for the given keys. */
    fun clear(context: Context, vararg keys: String) {
        keys.forEach { AdSourceUtil.getInstance().removeAd(it) }
    }

    private fun forwardResult(
        callback: ResultCallback<AdEventType>?,
        result: TypedValue2<FetchRequest>
    ) {
        // The FetchRequest part of the result is dropped; only its AdEventType, such as CLOSED or
        // FAILED, is passed on.
        callback?.accept(result.meta)
    }
}
