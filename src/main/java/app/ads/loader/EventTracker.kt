/*
 * Implements AdInitListener as a loader that never produces an ad: subscribe and load push a
 * FAILED TypedValue2 to the given callback before returning, and every other method keeps no
 * state. Because nothing is stored, the methods can be called in any order and repeatedly without
 * effect.
 */
package app.ads.loader

import app.ad.log.log

import android.content.Context
import app.ads.sdk.callback.ResultHolder
import app.ad.callback.ResultCallback
import app.ads.loader.core.api.holder.AdHolder
import app.ads.loader.core.api.holder.AdSettings
import app.ads.sdk.loader.source.model.LoadedAd
import app.overlay.control.TypedValue2
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.shared.strings.codec.runtime.TextDecoder
import com.codec.strings.runtime.StringDecoder

// Answers every load and request with a failure and only logs the lifecycle calls.
class EventTracker : AdInitListener {
    /**
     * Always returns a failure holder, so callers must take their failure path instead of
     * expecting a LoadedAd.
     */
    override fun createAdView(context: Context, id: String): ResultHolder<LoadedAd> {
        return ResultHolder.failure(message = TextDecoder.decode(byteArrayOf(), 230))
    }

    /**
     * Reports zero for any id, since no ads are ever kept.
     */
    override fun countAds(id: String): Int = 0

    override fun subscribe(event: FetchRequest, holder: AdSettings, callback: ResultCallback<TypedValue2<FetchRequest>>): AdHolder? {
        // The callback fires synchronously, before subscribe returns, and carries the original
        // request back with FAILED status.
        callback.accept(TypedValue2(event, AdEventType.FAILED, StringDecoder.decode(byteArrayOf(), 94)))
        // Null tells the caller that no AdHolder was created for this subscription.
        return null
    }

    override fun load(request: FetchRequest, settings: ResultCallback<TypedValue2<FetchRequest>>): Boolean {
        // Same failure path as subscribe, run on the caller's thread before load returns.
        settings.accept(TypedValue2(request, AdEventType.FAILED, StringDecoder.decode(byteArrayOf(), 111)))
        // False tells the caller that the load did not start.
        return false
    }

    override fun removeAd(id: String): Boolean {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 88), TextDecoder.decode(byteArrayOf(), 244))
        // Returns true even though nothing was stored, so removal never reports failure.
        return true
    }

    override fun canShow(id: String) {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 49), TextDecoder.decode(byteArrayOf(), 88))
    }

    override fun clear() {
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 25), StringDecoder.decode(byteArrayOf(), 189))
    }

    override fun pause() {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 248), StringDecoder.decode(byteArrayOf(), 140))
    }

    override fun release() {
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 121), StringDecoder.decode(byteArrayOf(), 92))
    }

    override fun shouldRetry() {
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 29), StringDecoder.decode(byteArrayOf(), 176))
    }

    override fun stop() {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 181), TextDecoder.decode(byteArrayOf(), 99))
    }

    /**
     * These values are decoded once, when the companion object is first initialized.
     */
    companion object {
        @JvmField
        val PREFS_KEY = StringDecoder.decode(byteArrayOf(), 149)

        @JvmField
        val DB_NAME = StringDecoder.decode(byteArrayOf(), 192)
    }
}
