/*
 * Keeps one shared header map and an optional AdInitListener, reached through getInstance because
 * the constructor is private. Header methods return the same builder so calls can chain.
 * setHeaders replaces every entry, while addHeaders and addHeader merge, and a duplicate key takes
 * the newer value. getHeaders returns the live map rather than a copy.
 */
package app.ad.tracking

import androidx.collection.ArrayMap
import app.ads.loader.AdInitListener
import app.text.encoding.codec.runtime.TextDecoder

/**
 * Builder for ad reporting configuration.
 */
class RequestBuilder private constructor() {
    private val headers: MutableMap<String, String>
    /**
     * Stays null until setListener runs, so getListener callers must handle null.
     */
    private var listener: AdInitListener? = null

    init {
        // ArrayMap has no internal synchronization, so concurrent changes to this shared map need
        // outside locking.
        headers = ArrayMap()
    }

    fun getListener(): AdInitListener? {
        return listener
    }

    fun setListener(listener: AdInitListener) {
        this.listener = listener
    }

    fun setHeaders(headers: Map<String, String>): RequestBuilder {
        // Clearing first makes this a full replacement, so passing an empty map leaves no headers.
        this.headers.clear()
        this.headers.putAll(headers)
        return this
    }

    fun addHeaders(headers: Map<String, String>): RequestBuilder {
        this.headers.putAll(headers)
        return this
    }

    fun addHeader(key: String, value: String): RequestBuilder {
        headers.put(key, value)
        return this
    }

    fun getHeaders(): Map<String, String> {
        return headers
    }

    companion object {
        /**
         * The synchronized lazy makes every getInstance call return the same builder and its
         * accumulated headers.
         */
        private val lazyInstance: Lazy<RequestBuilder> = lazy { RequestBuilder() }
        @JvmField
        val tag: String = TextDecoder.decode(byteArrayOf(), 247)

        /**
         * Gets the singleton instance of RequestBuilder.
         */
        @JvmStatic
        fun getInstance(): RequestBuilder {
            return lazyInstance.value
        }
    }
}
