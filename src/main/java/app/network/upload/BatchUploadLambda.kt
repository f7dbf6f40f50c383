package app.network.upload

import app.geocode.model.ApiResponse
import app.geocode.model.ApiResponse2
import kotlin.coroutines.Continuation
import okhttp3.RequestBody

// Fetches the current weather for the request body
class BatchUploadLambda(private val body: RequestBody, continuation: Continuation<*>?) :
    suspend () -> ApiResponse2<out ApiResponse<*>> {
    override suspend fun invoke() = ApiRequests.serviceLazy.value.getRealtimeWeather(body)
}
