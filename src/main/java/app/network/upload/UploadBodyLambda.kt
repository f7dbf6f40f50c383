package app.network.upload

import app.airquality.model.ForecastBlock
import app.geocode.model.ApiResponse
import app.geocode.model.ApiResponse2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.RequestBody

@Suppress("UNCHECKED_CAST")
suspend fun uploadBody(body: RequestBody): ApiResponse2<ApiResponse<ForecastBlock>> {
    return suspendCoroutineUninterceptedOrReturn { ApiRequests.serviceLazy.value.getDailyForecast(body, it) } as ApiResponse2<ApiResponse<ForecastBlock>>
}

// Fetches the multi-day forecast for the request body
class UploadBodyLambda(private val body: RequestBody, continuation: Continuation<*>?) :
    suspend () -> ApiResponse2<out ApiResponse<*>> {
    override suspend fun invoke() = uploadBody(body)
}
