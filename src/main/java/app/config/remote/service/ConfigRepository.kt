/*
 * Builds signed, encoded requests to a remote configuration service and falls back to a locally
 * stored copy when the request fails. Each request path copies a parameter map into a JSON object,
 * adds a hex digest of the sorted non-empty parameters plus the device hardware id, encodes the
 * JSON text and sends it through the API service. fetchRemoteConfig drives the whole flow: one
 * signed post, then three material fetches that fill the first config entry's content, then the
 * result, remote or cached, is written back to the store. The shared state is the companion's API
 * service and its single Gson instance.
 */
package app.config.remote.service

import app.binding.timer.AppSdk
import app.cache2.DigestUtil
import app.cache2.StringCodec
import app.cache.store.impl.CacheManager as KeyValueStore
import app.config.remote.network.NetworkManager
import app.config2.SyncManager
import app.config2.WorkConfig
import app.logging2.Logs
import app.strings.text.codec.impl.TextDecoder
import app.widget.config.ApiResponse
import app.widget.config.MenuItem
import com.welbetra.DeviceInfo
import com.google.gson.Gson
import com.strings.codec.util.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.json.JSONObject
import java.util.HashMap
import java.util.TreeMap

/**
 * 配置数据仓库 - 统一管理本地/远程配置数据
 */
class ConfigRepository {

    companion object ConfigService {
        /**
         * Resolved once, when the companion is first initialized, so the carrier value must
         * already be available at that point.
         */
        private val apiService = NetworkManager.getInstance().getService(AppSdk.getCarrier(), ConfigApi::class.java)
        private val gson = Gson()

        private val defaultLabelA = StringDecoder.decode(byteArrayOf(), 0x93)
        private val defaultLabelB = StringDecoder.decode(byteArrayOf(), 0x4C)

        /**
         * Example: {b="2", a="1", c=""} is ordered to a then b, and c is dropped because its value
         * is empty. Each kept pair is joined with separators, the hardware-id suffix is appended
         * last, and the digest is upper-cased. The signature therefore does not depend on map
         * insertion order.
         */
        fun buildQueryString(params: HashMap<String, String>): String {
            val sorted = TreeMap(params)
            val raw = buildString {
                sorted.forEach { (key, value) ->
                    if (!value.isNullOrEmpty()) {
                        append(key).append(StringDecoder.decode(byteArrayOf(), 0x98)).append(value).append(TextDecoder.decode(byteArrayOf(), 0xD))
                    }
                }
                append(StringDecoder.decode(byteArrayOf(), 0xB3) + DeviceInfo.getHardwareId())
            }
            return DigestUtil.digestHex(raw).uppercase()
        }

        private suspend fun readAssetConfig(): ApiResponse? {
            return try {
                val inputStream =
                    SyncManager.getInstance().appContext.assets.open(StringDecoder.decode(byteArrayOf(), 0x5A))
                inputStream.source().buffer().use { source ->
                    gson.fromJson(source.readUtf8(), ApiResponse::class.java)
                }
            } catch (e: Exception) {
                Logs.info(TextDecoder.decode(byteArrayOf(), 0xE9), TextDecoder.decode(byteArrayOf(), 0xC0) + e.message)
                null
            }
        }

        /**
         * Runs on the IO dispatcher. An empty stored string or any parse failure yields null
         * instead of throwing.
         */
        suspend fun <T> readCachedValue(key: String, cls: Class<T>): T? {
            return withContext(Dispatchers.IO) {
                try {
                    val value = KeyValueStore.getString(key)
                    if (value.isNotEmpty()) {
                        gson.fromJson(value, cls)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }


        suspend fun fetchConfigMap(params: HashMap<String, String>): HashMap<String, List<MenuItem>> {
            // Writes into the caller's map, so any later request that reuses the same map also
            // carries this entry.
            params[TextDecoder.decode(byteArrayOf(), 0x5C)] = TextDecoder.decode(byteArrayOf(), 0x9D)
            val query = buildQueryString(params)
            val wrapper = JSONObject(params.toMap()).apply { put(StringDecoder.decode(byteArrayOf(), 0x5F), query) }
            val encoded = StringCodec.encode(wrapper.toString())
            val response = apiService.fetchConfig(encoded)
            // Falls back to an empty map when the response has no data or no materials.
            return response.data?.materials ?: HashMap()
        }

        suspend fun fetchConfigList(params: HashMap<String, String>): List<MenuItem> {
            params[TextDecoder.decode(byteArrayOf(), 0x59)] = TextDecoder.decode(byteArrayOf(), 0x81)
            val query = buildQueryString(params)
            val wrapper = JSONObject(params.toMap()).apply {
                put(TextDecoder.decode(byteArrayOf(), 0xA5), query)
            }
            val encoded = StringCodec.encode(wrapper.toString())
            val response = apiService.fetchConfig(encoded)
            // Merges every group of the materials map into one list, following the map's iteration
            // order.
            return response.data?.materials?.values?.flatten() ?: emptyList<MenuItem>()
        }

        suspend fun fetchConfigItems(params: HashMap<String, String>): List<MenuItem> {
            // Same request shape as fetchConfigList; only the added entry and the wrapper key
            // differ.
            params[StringDecoder.decode(byteArrayOf(), 0xE8)] = TextDecoder.decode(byteArrayOf(), 0x96)
            val query = buildQueryString(params)
            val wrapper = JSONObject(params.toMap()).apply { put(TextDecoder.decode(byteArrayOf(), 0xCB), query) }
            val encoded = StringCodec.encode(wrapper.toString())
            val response = apiService.fetchConfig(encoded)
            return response.data?.materials?.values?.flatten() ?: emptyList<MenuItem>()
        }

        /**
         * Adds no extra entry to params and returns the whole response. Exceptions from the API
         * call reach the caller.
         */
        suspend fun postSignedRequest(params: HashMap<String, String>): ApiResponse {
            val query = buildQueryString(params)
            val wrapper = JSONObject(params.toMap()).apply { put(StringDecoder.decode(byteArrayOf(), 0x45), query) }
            val encoded = StringCodec.encode(wrapper.toString())
            return apiService.postSigned(encoded)
        }

        // Always reports false, whatever the write did.
        private suspend fun saveToCache(key: String, value: Any?): Boolean {
            // If serialization throws, json is null and the store is not written.
            withContext(Dispatchers.IO) {
                val json = try {
                    gson.toJson(value)
                } catch (e: Exception) {
                    null
                }
                json?.let {
                    KeyValueStore.putString(key, it)
                    true
                }
            }
            return false
        }

        suspend fun fetchRemoteConfig(workConfig: WorkConfig, isForce: Boolean): ApiResponse? {
            // This one map is passed to all four calls below. Each fetch method adds its own key
            // to it, so later calls also send the entries added by earlier ones.
            val params = hashMapOf<String, String>().apply {
                put(StringDecoder.decode(byteArrayOf(), 0x26), AppSdk.getAppId())
                put(TextDecoder.decode(byteArrayOf(), 0xE1), AppSdk.getChannel())
                put(StringDecoder.decode(byteArrayOf(), 0xC7), AppSdk.getSdkToken())
                put(StringDecoder.decode(byteArrayOf(), 0x00), workConfig.name)
            }
            // Whatever this try/catch yields, when non-null, is passed to saveToCache, so a cached
            // fallback is written back as well.
            return try {
                val remote = postSignedRequest(params)
                // Only the first config entry receives the fetched materials. A failure in any of
                // the three fetches also ends in the catch, and the already received signed
                // response is discarded.
                remote.data?.tiwaiConfigs?.get(0)?.content?.apply {
                    extraMaterialsMap = fetchConfigMap(params)
                    materialList = fetchConfigItems(params)
                    extraMaterials = fetchConfigList(params)
                }
                remote
            } catch (error: Exception) {
                Logs.info(StringDecoder.decode(byteArrayOf(), 0x7F) , StringDecoder.decode(byteArrayOf(), 0xBD) + error.message + "]")
                // Falls back to a previously stored ApiResponse. If none can be read, the result
                // is null and nothing is saved.
                readCachedValue(TextDecoder.decode(byteArrayOf(), 0xD7), ApiResponse::class.java)
            }?.also { saveToCache(StringDecoder.decode(byteArrayOf(), 0x21), it) }
        }
    }
}
