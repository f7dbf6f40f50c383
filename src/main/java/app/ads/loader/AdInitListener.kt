package app.ads.loader

import android.content.Context
import app.ad.callback.ResultCallback
import app.ads.loader.core.api.holder.AdHolder
import app.ads.loader.core.api.holder.AdSettings
import app.ads.sdk.callback.ResultHolder
import app.ads.sdk.loader.source.model.LoadedAd
import app.cache.request.FetchRequest
import app.overlay.control.TypedValue2

/** The ad service behind the program's ad source: it loads, counts, shows and drops the ads of a placement. */
interface AdInitListener {
    fun createAdView(context: Context, s: String): ResultHolder<LoadedAd>?

    fun countAds(s: String): Int

    fun subscribe(request: FetchRequest, settings: AdSettings, callback: ResultCallback<TypedValue2<FetchRequest>>): AdHolder?

    fun load(request: FetchRequest, callback: ResultCallback<TypedValue2<FetchRequest>>): Boolean

    fun removeAd(s: String): Boolean

    fun canShow(s: String)

    fun clear()

    fun release()

    fun shouldRetry()

    fun pause()

    fun stop()
}
