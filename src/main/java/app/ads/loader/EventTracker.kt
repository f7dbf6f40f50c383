package app.ads.loader

import app.ad.log.log

import android.content.Context
import app.ads.sdk.callback.ActivityLauncher
import app.ad.callback.ResultCallback
import app.ads.sdk.mediation.loader.holder.AdHolder
import app.ads.sdk.mediation.loader.holder.AdSettings
import app.ads.sdk.mediation.loader.model.LoadedAd
import app.overlay.control.TypedValue2
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.ads.sdk.mediation.log.log
import app.shared.strings.codec.runtime.TextDecoder
import com.codec.strings.runtime.StringDecoder

// Answers every load and request with a failure and only logs the lifecycle calls.
class EventTracker : AdInitListener {
    override fun load(context: Context, id: String): ActivityLauncher<LoadedAd> {
        return ActivityLauncher.failure(message = TextDecoder.decode(byteArrayOf(), 230))
    }

    override fun sizeOf(id: String): Int = 0

    override fun subscribe(event: FetchRequest, holder: AdSettings, callback: ResultCallback<TypedValue2<FetchRequest>>): AdHolder? {
        callback.accept(TypedValue2(event, AdEventType.FAILED, StringDecoder.decode(byteArrayOf(), 94)))
        return null
    }

    override fun submit(request: FetchRequest, settings: ResultCallback<TypedValue2<FetchRequest>>): Boolean {
        settings.accept(TypedValue2(request, AdEventType.FAILED, StringDecoder.decode(byteArrayOf(), 111)))
        return false
    }

    override fun removeEntry(id: String): Boolean {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 88), TextDecoder.decode(byteArrayOf(), 244))
        return true
    }

    override fun logRemove(id: String) {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 49), TextDecoder.decode(byteArrayOf(), 88))
    }

    override fun logOpen() {
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 25), StringDecoder.decode(byteArrayOf(), 189))
    }

    override fun logPause() {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 248), StringDecoder.decode(byteArrayOf(), 140))
    }

    override fun logResume() {
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 121), StringDecoder.decode(byteArrayOf(), 92))
    }

    override fun logStart() {
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 29), StringDecoder.decode(byteArrayOf(), 176))
    }

    override fun logStop() {
        LogChannel.log(TextDecoder.decode(byteArrayOf(), 181), TextDecoder.decode(byteArrayOf(), 99))
    }

    companion object {
        @JvmField
        val PREFS_KEY = StringDecoder.decode(byteArrayOf(), 149)

        @JvmField
        val DB_NAME = StringDecoder.decode(byteArrayOf(), 192)
    }
}
