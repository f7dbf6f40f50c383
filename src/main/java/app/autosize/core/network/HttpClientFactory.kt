/*
 * Builds OkHttp clients and Retrofit services that share one dispatcher, a disk cache, a header
 * interceptor, body logging and fixed timeouts. buildClient applies this base setup first and then
 * an optional configurer, so the configurer can change any of it. getOrCreateClient keeps one
 * client per pair of redirect and cache flags, and createServiceWithFlags reuses those clients.
 * createService builds a fresh client on every call. patchJsonBody stands apart: it decrypts one
 * field of a JSON string.
 */
package app.autosize.core.network

import android.os.Build
import androidx.collection.ArrayMap
import app.autosize.AdaptManager
import app.ad.callback.ResultCallback
import app.autosize.core.network.converter.ApiConverterFactory
import app.network2.CipherUtil
import app.network2.AppContext
import app.autosize.core.support.AppLogger
import app.network2.NetworkUtils
import app.common.text.codec.strings.StringDecoder
import com.secure.text.codec.TextCodec
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object HttpClientFactory {

    /**
     * Decoded once when the object is first used, then passed as both key arguments to
     * CipherUtil.decrypt.
     */
    private val secretKey = StringDecoder.decode(ByteArray(0), 82)

    /**
     * Read and written only inside the synchronized getOrCreateClient, so each flag pair gets one
     * client.
     */
    private val clientCache = ArrayMap<String, OkHttpClient>()

    /**
     * Created on first use and handed to every client, so all clients share one request queue and
     * its concurrency limits.
     */
    private val dispatcherLazy = lazy { Dispatcher() }

    // Replaces an encrypted string field with its decrypted JSON array or object.
    @Throws(JSONException::class)
    fun patchJsonBody(requestData: String): String {
        // Returns an empty input as it is, because JSONObject would throw on an empty string.
        if (requestData.isEmpty()) return requestData
        val requestObj = JSONObject(requestData)
        if (!requestObj.has(StringDecoder.decode(ByteArray(0), 13))) return requestData
        var dataStr = requestObj.getString(TextCodec.decode(ByteArray(0), 27))
        // An empty field value also returns the input unchanged, without decrypting.
        return if (dataStr.isNotEmpty()) {
            dataStr = CipherUtil.decrypt(dataStr, secretKey, secretKey)
            // The decrypted text's prefix decides whether it is parsed as an array or an object.
            // Text that fails to parse throws JSONException to the caller.
            if (dataStr.startsWith(StringDecoder.decode(ByteArray(0), 203))) {
                requestObj.put(TextCodec.decode(ByteArray(0), 141), JSONArray(dataStr))
            } else {
                requestObj.put(StringDecoder.decode(ByteArray(0), 31), JSONObject(dataStr))
            }
            requestObj.toString()
        } else {
            requestData
        }
    }

    fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder().apply {
            this.client(client)
            this.baseUrl(baseUrl)
            // Calls adapted to RxJava are subscribed on the io scheduler, so callers need not pick
            // a thread.
            callAdapterFactories().add(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            converterFactories().add(GsonConverterFactory.create())
            addConverterFactory(ApiConverterFactory.create())
        }.build()
    }

    fun <T> createService(
            baseUrl: String,
            serviceClass: Class<T>,
            configurer: ResultCallback<OkHttpClient.Builder>? = null
    ): T {
        // The client is not cached, so two calls give two separate clients that still share the
        // dispatcher.
        return createRetrofit(baseUrl, buildClient(configurer)).create(serviceClass)
    }

    fun <T> createServiceWithFlags(
            baseUrl: String,
            serviceClass: Class<T>,
            followRedirects: Boolean = false,
            useCache: Boolean = false
    ): T {
        return createRetrofit(baseUrl, getOrCreateClient(followRedirects, useCache)).create(serviceClass)
    }

    @Synchronized
    fun getOrCreateClient(followRedirects: Boolean = false, useCache: Boolean = false): OkHttpClient {
        // For example, followRedirects=true and useCache=false give "true:false". Only four keys
        // can exist, so this cache holds at most four clients.
        val key = cacheKey(followRedirects, useCache)
        val cached = clientCache[key]
        if (cached != null) return cached
        val newClient = buildClient(BuilderConfigurer(followRedirects, useCache))
        clientCache[key] = newClient
        return newClient
    }

    private fun cacheKey(followRedirects: Boolean, useCache: Boolean): String {
        return "$followRedirects:$useCache"
    }

    /**
     * Interceptors run in the order they are added. The header interceptor comes before the
     * logger, so the logged request shows its header, and interceptors added by the configurer run
     * after logging.
     */
    fun buildClient(configurer: ResultCallback<OkHttpClient.Builder>? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.dispatcher(getDispatcher())

        // When the target is disabled, every connection bypasses the system proxy.
        if (!AdaptManager.getInstance().target.isEnabled()) builder.proxySelector(NoProxySelector())

        // The disk cache is limited to 10485760 bytes, which is 10 MiB, in the app cache
        // directory.
        builder.cache(Cache(File(AppContext.instance.context.cacheDir, TextCodec.decode(ByteArray(0), 34)), 10485760))

        builder.addInterceptor(
                HeaderInterceptor(
                        StringDecoder.decode(ByteArray(0), 119) + Build.VERSION.SDK_INT + ';'
                )
        )

        builder.connectTimeout(10, TimeUnit.SECONDS)
        // Writes and reads may each take up to 300 seconds, while connecting is limited to 10.
        builder.writeTimeout(300, TimeUnit.SECONDS)
        builder.readTimeout(300, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        builder.addInterceptor(HttpLoggingInterceptor(HttpLogger()).apply {
            level = HttpLoggingInterceptor.Level.BODY
        })

        // Runs last, so its settings override the defaults set above.
        configurer?.accept(builder)

        return builder.build()
    }

    private class BuilderConfigurer(
            private val followRedirects: Boolean,
            private val useCache: Boolean
    ) : ResultCallback<OkHttpClient.Builder> {
        override fun accept(builder: OkHttpClient.Builder) {
            // Disables redirects only when the flag is false, since OkHttp follows them by
            // default.
            if (!followRedirects) {
                builder.followRedirects(false)
                builder.followSslRedirects(false)
            }

            if (useCache) {
                builder.addInterceptor(CacheInterceptor())
            }
        }
    }

    class CacheInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // When offline, the request allows cached responses up to 28 days stale. Connectivity
            // is checked again below, so the two checks can disagree.
            var response = chain.proceed(if (NetworkUtils.isNetworkConnected()) request
                    else request.newBuilder().cacheControl(CacheControl.Builder().maxStale(28, TimeUnit.DAYS).build()).build())
            if (!NetworkUtils.isNetworkConnected()) {
                // 28 days is 2419200 seconds.
                val maxStale = TimeUnit.DAYS.toSeconds(28)
                response = response.newBuilder().run {
                    removeHeader(TextCodec.decode(ByteArray(0), 253))
                    header(
                            StringDecoder.decode(ByteArray(0), 228),
                            TextCodec.decode(ByteArray(0), 89) + maxStale
                    )
                    build()
                }
            }
            return response
        }
    }

    class HeaderInterceptor(val userAgent: String) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // An empty agent sends the request unchanged.
            return if (userAgent.isNotEmpty()) {
                chain.proceed(
                        request.newBuilder()
                                .header(TextCodec.decode(ByteArray(0), 169), userAgent)
                                .method(request.method, request.body)
                                .build()
                )
            } else {
                chain.proceed(request)
            }
        }
    }

    private class HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            AppLogger.log(StringDecoder.decode(ByteArray(0), 67), message)
        }
    }

    class NoProxySelector : ProxySelector() {
        /**
         * Always returns a direct connection, and connectFailed ignores failures, so there is
         * nothing to fall back to.
         */
        override fun select(uri: URI?): MutableList<Proxy> = arrayListOf(Proxy.NO_PROXY)

        override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) = Unit
    }

    private fun getDispatcher() = dispatcherLazy.value
}
