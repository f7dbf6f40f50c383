package app.cache.loader.suspend

import app.analytics.event.ConfigBundle
import app.cache.store.impl.CacheManager
import com.google.gson.reflect.TypeToken as AdListener
import app.data.model.ApiResponse
import app.network2.JsonUtils
import com.util.text.codec.StringDecoder

/**
 * Suspend wrapper that reads a cached page response
 */
object FetchCachedPageLambda {
    
    /**
     * Type token carrying the generic response type
     */
    class CachedPageTypeToken : AdListener<ApiResponse<ConfigBundle>>()
    
    /**
     * Reads the cached JSON and parses it
     * @return ApiResponse if something is cached, null otherwise
     */
    suspend fun fetch(): ApiResponse<ConfigBundle>? {
        val jsonString = CacheManager.getString(StringDecoder.decode(byteArrayOf(), 245))
        return if (jsonString.isNotEmpty()) {
            val type = CachedPageTypeToken().getType()
            JsonUtils.fromJsonType(jsonString, type) as ApiResponse<ConfigBundle>?
        } else {
            null
        }
    }
}
