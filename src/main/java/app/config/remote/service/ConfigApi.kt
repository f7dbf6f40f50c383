package app.config.remote.service

import app.widget.config.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The widget config calls of the config server; each takes the encoded, signed parameters as `value`.
 */
interface ConfigApi {
    @GET("widgetCfg/materials")
    suspend fun fetchConfig(@Query("value") value: String): ApiResponse

    @POST("widgetCfg/v1")
    suspend fun postSigned(@Query("value") value: String): ApiResponse
}
