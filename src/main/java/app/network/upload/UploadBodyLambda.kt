package app.network.upload

import app.geocode.model.ApiResponse2
import okhttp3.RequestBody

suspend fun uploadBody(body: RequestBody): ApiResponse2 {
    return ApiRequests.serviceLazy.value.getDailyForecast(body)
}
