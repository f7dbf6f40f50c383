package app.cache.loader.suspend

import app.analytics.event.TrackingEvent
import app.cache.store.impl.CacheManager
import com.google.gson.reflect.TypeToken as AdListener
import app.data.model.ApiResponse
import app.network2.JsonUtils
import com.util.text.codec.StringDecoder

/**
 * Suspend wrapper that reads a cached record response
 */
object FetchCachedRecordLambda {

    /**
     * Type token carrying the generic response type
     */
    class CachedRecordTypeToken : AdListener<ApiResponse<TrackingEvent>>()
    
    /**
     * Reads the cached JSON and parses it
     * @return ApiResponse if something is cached, null otherwise
     */
    suspend fun fetch(): ApiResponse<TrackingEvent>? {
        val jsonString = CacheManager.getString(StringDecoder.decode(byteArrayOf(), 133))
        return if (jsonString.isNotEmpty()) {
            val type = CachedRecordTypeToken().getType()
            JsonUtils.fromJsonType(jsonString, type) as ApiResponse<TrackingEvent>?
        } else {
            null
        }
    }
}
