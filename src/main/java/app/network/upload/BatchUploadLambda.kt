package app.network.upload

import app.geocode.model.ApiResponse
import app.geocode.model.ApiResponse2
import app.weather.model3.WeatherResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

// Fetches the current weather for the request body
class BatchUploadLambda(private val body: RequestBody, continuation: Continuation<*>?) :
    suspend () -> ApiResponse2<out ApiResponse<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): ApiResponse2<ApiResponse<WeatherResult>> = suspendCoroutineUninterceptedOrReturn {
        ApiRequests.serviceLazy.value.getRealtimeWeather(body, it)
    } as ApiResponse2<ApiResponse<WeatherResult>>
}
