package app.cache.loader.suspend

import app.analytics.event.PermissionConfig
import app.cache.store.impl.CacheManager
import app.data.model.ApiResponse
import app.network2.JsonUtils
import com.util.text.codec.StringDecoder

/**
 * Suspend wrapper that writes a response to the cache
 */
object CacheWriteLambda {
    
    /**
     * Serializes the response and stores it in the cache
     * @param response The ApiResponse to write to cache
     * @return true if something was written, false otherwise
     */
    suspend fun write(response: ApiResponse<PermissionConfig>): Boolean {
        val jsonString = JsonUtils.toJson3(response)
        return if (jsonString != null && jsonString.isNotEmpty()) {
            CacheManager.putString(StringDecoder.decode(byteArrayOf(), 185), jsonString)
            true
        } else {
            false
        }
    }
}
