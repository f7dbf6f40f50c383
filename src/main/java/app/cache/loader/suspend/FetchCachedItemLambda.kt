package app.cache.loader.suspend

import app.analytics.event.RuleConfig
import app.cache.store.impl.CacheManager
import com.google.gson.reflect.TypeToken as AdListener
import app.data.model.ApiResponse
import app.network2.JsonUtils
import app.util.strings.StringDecoder

/**
 * Suspend wrapper that reads a cached item response
 */
object FetchCachedItemLambda {

    /**
     * Type token carrying the generic response type
     */
    class CachedItemTypeToken : AdListener<ApiResponse<RuleConfig>>()
    
    /**
     * Reads the cached JSON and parses it
     * @return ApiResponse if something is cached, null otherwise
     */
    suspend fun fetch(): ApiResponse<RuleConfig>? {
        val jsonString = CacheManager.getString(StringDecoder.decode(byteArrayOf(), 47))
        return if (jsonString.isNotEmpty()) {
            val type = CachedItemTypeToken().getType()
            JsonUtils.fromJsonType(jsonString, type) as ApiResponse<RuleConfig>?
        } else {
            null
        }
    }
}
