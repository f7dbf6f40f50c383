/*
 * Holds one shared, mutable configuration for resource fetching: per-key timeouts, host, whitelist
 * and ignored-key lists, request interceptors, resource-key filters, and debug and strict flags.
 * The add and set methods return the same instance, so calls can be chained. Two LiveData holders
 * carry the current content info and type filter, and the lookup methods read whatever those
 * holders currently contain.
 */
package app.ads.loader

import androidx.lifecycle.MutableLiveData
import app.overlay.control.ContentInfo
import app.overlay.control.TypedValue2
import app.cache.request.FetchRequest
import app.cache.request.ResourceKey
import app.cache.request.TypeFilter
import app.ad.callback.Envelope
import app.ad.callback.Predicate
import app.ad.callback.ResultCallback
import app.common.text.codec.impl.TextDecoder
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * The private constructor means the only instance comes from the companion's lazy holder, which
 * Kotlin's default lazy mode creates once even under concurrent first access.
 */
class RequestConfig private constructor() {

    companion object {
        const val SHORT_TIMEOUT = 5000L
        const val LONG_TIMEOUT = 60000L
        @JvmField
        val DEFAULT_KEY = TextDecoder.decode(byteArrayOf(), 75)

        // Single shared instance, created on first access
        private val instanceHolder: Lazy<RequestConfig> = lazy { RequestConfig() }
        /**
         * Both this property and getInstance read the same holder, so they return the same object.
         */
        val instance: RequestConfig
            @JvmName("instance")
            get() = instanceHolder.value

        @JvmStatic
        fun getInstance(): RequestConfig = instanceHolder.value
    }

    /**
     * Keys never passed to setTimeout read as SHORT_TIMEOUT, so getTimeout("x") gives 5000 until a
     * value is stored.
     */
    private val timeouts: MutableMap<String, Long> = mutableMapOf()
    val entryLiveData: MutableLiveData<Envelope<ContentInfo>> = MutableLiveData()
    val cacheLiveData: MutableLiveData<Envelope<TypeFilter>> = MutableLiveData()
    var debugFlag: Boolean = false
        private set
    @Deprecated(message = "use [OpeManager.getInstance().debug]")
    var debugEnabled: Boolean = false
        private set
    val hosts: MutableList<String> = mutableListOf()

    val whiteList: MutableList<String> = mutableListOf()
    val ignoredKeys: MutableList<String> = mutableListOf()
    val requestInterceptors: MutableList<ResultCallback<TypedValue2<FetchRequest>>> = mutableListOf()
    val filters: MutableList<Predicate<ResourceKey, Boolean>> = mutableListOf()

    fun addIgnoredKey(key: String): RequestConfig {
        ignoredKeys.add(key)
        return this
    }

    fun setDebugFlag(enabled: Boolean): RequestConfig {
        debugFlag = enabled
        return this
    }

    @Deprecated(message = "use [OpeManager.getInstance().debug]")
    fun setDebugEnabled(enabled: Boolean): RequestConfig {
        this.debugEnabled = enabled
        return this
    }


    /**
     * Adding does not reject duplicates, and remove drops only the first equal entry, so a filter
     * added twice stays registered once.
     */
    fun removeFilter(filter: Predicate<ResourceKey, Boolean>) {
        filters.remove(filter)
    }

    fun addWhiteList(value: String): RequestConfig {
        whiteList.add(value)
        return this
    }

    // Falls back to SHORT_TIMEOUT when no timeout was set for the key
    fun getTimeout(key: String): Long = timeouts[key] ?: SHORT_TIMEOUT
    /**
     * A second call for the same key replaces the first, so after setTimeout("a", 200)
     * getTimeout("a") returns 200.
     */
    fun setTimeout(key: String, timeout: Long): RequestConfig {
        timeouts[key] = timeout
        return this
    }
    /**
     * Returns null when no filter has been posted to cacheLiveData, or when the posted envelope
     * has no data.
     */
    fun getEntry(key: String): ResourceKey? {
        return currentCache?.let { it.findItem(key, 0) }
    }

    var strictMode: Boolean = false
        private set
    fun addFilter(filter: Predicate<ResourceKey, Boolean>): RequestConfig {
        filters.add(filter)
        return this
    }
    fun setStrictMode(enabled: Boolean): RequestConfig {
        strictMode = enabled
        return this
    }
    /**
     * Ignores its argument and the timeouts map, and returns 60000 for every key.
     */
    fun getDefaultTimeout(key: ResourceKey): Long = LONG_TIMEOUT
    fun isCached(key: String): Boolean {
        return currentCache?.let { it.valueIsType246(key, 0) } ?: false
    }
    fun addRequestInterceptor(interceptor: ResultCallback<TypedValue2<FetchRequest>>): RequestConfig {
        requestInterceptors.add(interceptor)
        return this
    }
    fun addHost(host: String): RequestConfig {
        hosts.add(host)
        return this
    }
    fun getCurrentEntry(): ContentInfo? {
        return entryLiveData.value?.data
    }
    fun removeRequestInterceptor(interceptor: ResultCallback<TypedValue2<FetchRequest>>) {
        requestInterceptors.remove(interceptor)
    }
    /**
     * Read fresh from cacheLiveData each time, so it reflects the latest posted value.
     */
    val currentCache: TypeFilter?
        get() = cacheLiveData.value?.data
}
