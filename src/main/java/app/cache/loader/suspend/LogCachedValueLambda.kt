/*
 * Serializes a tracking-event response to JSON and stores it in CacheManager under a decoded key.
 * It returns true only when the JSON was non-null and non-empty and so was stored.
 */
package app.cache.loader.suspend

import app.analytics.event.TrackingEvent
import app.cache.store.impl.CacheManager
import app.data.model.ApiResponse
import app.network2.JsonUtils
import com.stringprotect.runtime.decode.StringDecoder

internal val logCachedValue: suspend (ApiResponse<TrackingEvent>) -> Boolean = { response ->
    val json = JsonUtils.toJson3(response)
    if (!json.isNullOrEmpty()) {
        CacheManager.putString(StringDecoder.decode(byteArrayOf(), 183), json)
        true
    } else {
        false
    }
}
