/*
 * Posts a request body to the service's daily forecast call and wraps that call as a parameterless
 * suspend function, matching the producer type that ApiRequests.sendRequest accepts.
 */
package app.network.upload

import app.airquality.model.ForecastBlock
import app.geocode.model.ApiResponse
import app.geocode.model.ApiResponse2
import kotlin.coroutines.Continuation
import okhttp3.RequestBody

suspend fun uploadBody(body: RequestBody): ApiResponse2<ApiResponse<ForecastBlock>> {
    // The first call here forces the lazy Retrofit service to be built.
    return ApiRequests.serviceLazy.value.getDailyForecast(body)
}

// Fetches the multi-day forecast for the request body
class UploadBodyLambda(private val body: RequestBody, continuation: Continuation<*>?) :
    suspend () -> ApiResponse2<out ApiResponse<*>> {
    override suspend fun invoke() = uploadBody(body)
}
