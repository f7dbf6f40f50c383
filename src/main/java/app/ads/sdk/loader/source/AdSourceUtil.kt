/*
 * Routes ad requests from app code to a single AdInitListener obtained through getValue(), which
 * create() supplies. The convenience loaders build a FetchRequest and a settings holder, then pass
 * both through subscribe. Subscribe wraps the caller's callback so that each delivered result also
 * reaches the interceptors in RequestConfig. The load-based methods call the delegate's load
 * directly, so their results reach only the given callback. Most entry points write a log line
 * before delegating, and one shared instance is reached through getInstance.
 */
package app.ads.sdk.loader.source

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.lazy2.LazyHolder
import app.ad.callback.ResultCallback
import app.ads.sdk.callback.ResultHolder
import app.ad.log.log
import app.ads.loader.AdInitListener
import app.ads.loader.EventTracker
import app.ads.loader.RequestConfig
import app.ad.holder.ActivityHolder
import app.ad.holder.ViewGroupHolder
import app.ads.sdk.loader.source.model.LoadedAd
import app.overlay.control.TypedValue2
import app.cache.request.FetchRequest
import app.ad.render.AdRenderer
import app.ads.loader.core.api.holder.AdHolder
import app.ads.loader.core.api.holder.AdSettings
import app.ad.store.StringStore
import app.util.strings.codec.TextDecoder
import app.util.text.helper.MiscHelper
import com.strings.runtime.codec.StringDecoder
import kotlin.jvm.JvmStatic

/** Singleton that forwards ad requests to the listener created by [create]. */
class AdSourceUtil private constructor() : LazyHolder<AdInitListener>(), AdInitListener {

    /**
     * Wraps the container in a ViewGroupHolder, which goes in as the AdSettings argument of
     * subscribe, so the result also reaches the request interceptors.
     */
    fun loadIntoView(
        s: String,
        group: ViewGroup,
        owner: LifecycleOwner,
        callback: ResultCallback<TypedValue2<FetchRequest>>
    ): AdHolder? = subscribe(
        FetchRequest(s, owner = owner),
        ViewGroupHolder(group),
        callback
    )

    /**
     * Width and height are copied onto the request's maxAttempts and depth fields, so with the
     * defaults the request carries 320 and 0. The owner and options values may be null and go
     * straight into the FetchRequest constructor.
     */
    fun loadSizedAd(
        s: String,
        settings: AdSettings,
        owner: LifecycleOwner? = null,
        options: AdRenderer? = null,
        width: Int = 320,
        height: Int = 0,
        callback: ResultCallback<TypedValue2<FetchRequest>>
    ): AdHolder? = subscribe(
        FetchRequest(s, owner, options).apply {
            maxAttempts = width
            depth = height
        },
        settings,
        callback
    )

    /**
     * Follows the same path as loadIntoView, but the settings argument is an ActivityHolder around
     * the given activity.
     */
    fun loadWithActivity(
        s: String,
        activity: Activity,
        owner: LifecycleOwner,
        callback: ResultCallback<TypedValue2<FetchRequest>>
    ): AdHolder? = subscribe(
        FetchRequest(s, owner = owner),
        ActivityHolder(activity),
        callback
    )

    fun loadWithCallbacks(
        s: String,
        settings: AdSettings,
        owner: LifecycleOwner,
        onRequest: ResultCallback<FetchRequest>,
        callback: ResultCallback<TypedValue2<FetchRequest>>
    ): AdHolder? = subscribe(
        FetchRequest(s, owner = owner).also {
            // onRequest sees the new request before subscribe runs, so the caller can keep or
            // adjust it before it is handed to the delegate.
            onRequest.accept(it)
        },
        settings,
        callback
    )

    /**
     * Supplies the delegate instance that every override below reaches through getValue().
     */
    override fun create(): AdInitListener = EventTracker()

    /**
     * This override and the ones down to removeAd forward the call and its arguments unchanged,
     * with no logging.
     */
    override fun clear() = getValue().clear()

    override fun release() = getValue().release()

    override fun shouldRetry() = getValue().shouldRetry()

    override fun pause() = getValue().pause()

    override fun stop() = getValue().stop()

    override fun canShow(s: String) = getValue().canShow(s)

    override fun removeAd(s: String) = getValue().removeAd(s)

    /**
     * Logs the ad id, then returns the delegate's count, which isLoaded relies on.
     */
    override fun countAds(s: String): Int {
        StringStore.Instance.log(
            TextDecoder.decode(byteArrayOf(), 84),
            MiscHelper.decodeAndAppend(
                byteArrayOf(),
                76,
                StringBuilder(),
                s
            )
        )
        return getValue().countAds(s)
    }

    override fun createAdView(context: Context, s: String): ResultHolder<LoadedAd>? {
        StringStore.Instance.log(
            StringDecoder.decode(byteArrayOf(), 41),
            MiscHelper.appendDecodedTextResult(
                byteArrayOf(),
                54,
                StringBuilder(),
                s
            )
        )
        return getValue().createAdView(context, s)
    }

    override fun subscribe(request: FetchRequest, settings: AdSettings, callback: ResultCallback<TypedValue2<FetchRequest>>): AdHolder? {
        StringStore.Instance.log(
            TextDecoder.decode(byteArrayOf(), 63),
            StringDecoder.decode(byteArrayOf(), 175) + request
        )
        // Hands the result to the caller first, then to every registered interceptor.
        return getValue().subscribe(request, settings, object : ResultCallback<TypedValue2<FetchRequest>> {
            override fun accept(result: TypedValue2<FetchRequest>) {
                callback.accept(result)
                // The interceptor list is fetched again on every delivery rather than at subscribe
                // time, so interceptors registered later still see later results. If
                // callback.accept throws, none of the interceptors run.
                val iterator = RequestConfig.getInstance().requestInterceptors.iterator()
                while (iterator.hasNext()) {
                    iterator.next().accept(result)
                }
            }
        })
    }

    /**
     * Unlike subscribe, the callback is passed through unwrapped, so results from load, requestAd
     * and requestTimedAd are not seen by the request interceptors.
     */
    override fun load(request: FetchRequest, callback: ResultCallback<TypedValue2<FetchRequest>>): Boolean {
        StringStore.Instance.log(
            TextDecoder.decode(byteArrayOf(), 134),
            TextDecoder.decode(byteArrayOf(), 237) + request
        )
        return getValue().load(request, callback)
    }

    fun requestAd(s: String, callback: ResultCallback<TypedValue2<FetchRequest>>): Boolean {
        StringStore.Instance.log(
            TextDecoder.decode(byteArrayOf(), 141),
            MiscHelper.appendDecodedTextResult(
                byteArrayOf(),
                248,
                StringBuilder(),
                s
            )
        )
        val delegate = getValue()
        // Builds the request from the id alone, with no lifecycle owner or settings holder.
        val builderFetchRequest = FetchRequest(s)
        return delegate.load(builderFetchRequest, callback)
    }

    fun requestTimedAd(s: String, l: Long, callback: ResultCallback<TypedValue2<FetchRequest>>): Boolean {
        // Both helpers write into the same builder, so the message carries the id and the time.
        val builder = StringBuilder()
        MiscHelper.appendDecodedTextVoid(
            byteArrayOf(),
            78,
            builder,
            s
        )
        StringStore.Instance.log(
            StringDecoder.decode(byteArrayOf(), 49),
            MiscHelper.appendDecodedLong(
                byteArrayOf(),
                186,
                builder,
                l
            )
        )
        // The time passed as l is stored as the request's timestamp, and the same value was
        // appended to the log message above.
        return getValue().load(FetchRequest(s).apply { timestamp = l }, callback)
    }

    /**
     * In this variant the result goes only to LogCallback, which writes it to the log and keeps
     * nothing.
     */
    fun requestAdSimple(s: String) = requestAd(s, LogCallback)

    /**
     * Has no state, so one instance serves every requestAdSimple call.
     */
    private object LogCallback : ResultCallback<TypedValue2<FetchRequest>> {
        override fun accept(result: TypedValue2<FetchRequest>) {
            StringStore.Instance.log(
                TextDecoder.decode(byteArrayOf(), 98),
                TextDecoder.decode(byteArrayOf(), 223) + result
            )
        }
    }

    /**
     * Returns true when countAds reports at least one ad, and false for zero or a negative count.
     * Each check also writes the log line from countAds.
     */
    fun isLoaded(s: String) = countAds(s) > 0

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance get
         * the same object. The private constructor leaves this as the only way to create one.
         */
        private val instanceLazy = lazy { AdSourceUtil() }

        @JvmStatic
        fun getInstance(): AdSourceUtil = instanceLazy.value

        /**
         * Computed once, when the companion object is initialized.
         */
        @JvmField
        val LOG_TAG = TextDecoder.decode(byteArrayOf(), 60)
    }
}
