package app.cache.loader.suspend

import app.analytics.event.ConfigBundle
import com.google.gson.reflect.TypeToken as AdListener
import app.data.model.ApiResponse

/**
 * Type token carrying the generic response type
 */
class CachedConfigTypeToken : AdListener<ApiResponse<ConfigBundle>>()
