package app.cache.loader.suspend

import app.analytics.event.ConfigBundle
import app.analytics.event.NetworkErrors
import app.analytics.event.PermissionConfig
import app.analytics.event.RuleConfig
import app.analytics.event.TrackingEvent
import app.api.model.SuspendApiService
import app.api2.ApiService
import app.binding.timer.AppSdk
import app.cache.store.impl.CacheManager
import app.cache2.StringCodec
import app.data.model.ApiResponse
import app.data.model.PushEvent
import app.diagnostics.device.DeviceInfo
import app.net.coroutines.CoroutineCallAdapterFactory
import app.net.coroutines.DebugLogSink
import app.net.coroutines.NetworkConfig
import app.network2.JsonUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The config server's side of the remote config: each call goes to [ApiService] with the
 * device's fields as its encoded `value`, or to the responses cached in [CacheManager].
 * The server's address is the app's API host ([AppSdk.getCarrier], manifest meta-data `api_host`).
 */
class RemoteDataSourceImpl : SuspendApiService {

    private val api: ApiService by lazy { retrofit.create(ApiService::class.java) }

    private fun requestValue(): String =
        StringCodec.encode(JSONObject(DeviceInfo.collectInfo(true) as Map<*, *>).toString())

    private fun <T> checked(response: ApiResponse<T>): ApiResponse<T> {
        if (!response.isSuccess()) throw NetworkErrors.ServerException(response.code, response.message)
        return response
    }

    private fun cache(key: String, response: ApiResponse<*>): Boolean {
        val json = JsonUtils.toJson3(response)
        if (json.isNullOrEmpty()) return false
        CacheManager.putString(key, json)
        return true
    }

    // The answer goes back to the caller even when the cache can't keep it (its store may fail to open).
    override suspend fun fetchAppConfig(): ApiResponse<ConfigBundle> =
        checked(api.fetchAppConfig(requestValue()).await()).also { runCatching { cacheAppConfig(it) } }

    override suspend fun fetchConfigCached(): ApiResponse<ConfigBundle>? = FetchCachedPageLambda.fetch()

    override suspend fun cacheAppConfig(value: ApiResponse<ConfigBundle>): Boolean =
        cache(com.util.text.codec.StringDecoder.decode(byteArrayOf(), 245), value)

    /** The server's config, cached when it comes; the cached one when the server can't be had. */
    override suspend fun fetchConfigAsync(): ApiResponse<ConfigBundle>? =
        try {
            fetchAppConfig()
        } catch (e: Exception) {
            fetchConfigCached()
        }

    override suspend fun fetchAdvanceConfig(): ApiResponse<PermissionConfig> =
        checked(api.fetchAdvanceConfig(requestValue()).await()).also { runCatching { cacheAdvanceConfig(it) } }

    override suspend fun fetchAdvanceConfigOnce(): ApiResponse<PermissionConfig> = fetchAdvanceConfig()

    override suspend fun cacheAdvanceConfig(value: ApiResponse<PermissionConfig>): Boolean =
        CacheWriteLambda.write(value)

    override suspend fun fetchCounterInfoSuspend(): ApiResponse<RuleConfig> =
        checked(api.fetchCounterInfo(requestValue()).await())

    /** Asks up to [MAX_ATTEMPTS] times, waiting longer after each failure; the last failure is thrown. */
    override suspend fun fetchCounterInfoRetry(): ApiResponse<RuleConfig> {
        var attempt = 1
        while (true) {
            try {
                return fetchCounterInfoSuspend()
            } catch (e: Exception) {
                if (attempt >= MAX_ATTEMPTS) throw e
                delay(RETRY_DELAY_MILLIS * attempt)
                attempt++
            }
        }
    }

    override suspend fun fetchCounterInfoCached(): ApiResponse<RuleConfig>? = FetchCachedItemLambda.fetch()

    override suspend fun cacheCounterInfo(value: ApiResponse<RuleConfig>): Boolean =
        cache(app.util.strings.StringDecoder.decode(byteArrayOf(), 47), value)

    override suspend fun fetchEventInfo(): ApiResponse<TrackingEvent> =
        checked(api.fetchActive(requestValue()).await())

    override suspend fun fetchEventInfoCached(): ApiResponse<TrackingEvent>? = FetchCachedRecordLambda.fetch()

    override suspend fun cacheEventInfo(value: ApiResponse<TrackingEvent>): Boolean = logCachedValue(value)

    /** The activation answer, cached when it comes; the cached one when the server can't be had. */
    override suspend fun fetchEventList(): ApiResponse<TrackingEvent>? =
        try {
            fetchEventInfo().also { cacheEventInfo(it) }
        } catch (e: Exception) {
            fetchEventInfoCached()
        }

    override suspend fun fetchAppVersionList(): ApiResponse<List<PushEvent>> =
        checked(api.fetchAppVersions(requestValue()).await())

    override suspend fun reportEvents(namedMap: List<Any>): ApiResponse<Any> =
        checked(api.reportEvent(StringCodec.encode(JsonUtils.toJson3(namedMap).orEmpty())).await())

    override fun getExpireMillis(): Long = TimeUnit.HOURS.toMillis(24)

    companion object {
        const val MAX_ATTEMPTS = 3
        const val RETRY_DELAY_MILLIS = 500L

        private val retrofit: Retrofit by lazy {
            val client = OkHttpClient.Builder()
                .dispatcher(NetworkConfig.dispatcher)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor(DebugLogSink()).apply { level = HttpLoggingInterceptor.Level.BODY })
                .build()
            Retrofit.Builder()
                .client(client)
                .baseUrl(AppSdk.getCarrier())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider()))
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .build()
        }
    }
}
