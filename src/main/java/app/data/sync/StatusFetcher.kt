/*
 * Sends a current-state request for a location through the shared request helper and posts each
 * collected weather result to NavigationSession's state data, logging it with the response's unit.
 */
package app.data.sync

import app.core.util.text.codec.TextDecoder
import app.warp.request.model.ChartRequest
import app.network.upload.ApiRequests
import app.network.upload.BatchUploadLambda
import app.weather.model2.ServiceStatus
import app.weather.model3.WeatherResult
import app.databinding.state.AppLog2

class StatusFetcher(private val location: ServiceStatus) {
    // Requests the current state for the location, leaving the other request fields at their defaults
    suspend fun load() = ApiRequests.sendRequest(BatchUploadLambda(ApiRequests.buildRequestBody(ChartRequest(location.primaryValue, location.secondaryValue, force = false), TextDecoder.decode(byteArrayOf(), 253)), null)).collect {
        // A null response or null result posts null, while a non-null result of another type
        // throws ClassCastException.
        val res = it?.result as WeatherResult?
        NavigationSession.stateData.postValue(res)
        AppLog2.log(TextDecoder.decode(byteArrayOf(), 52) + it?.unit + " " + res)
    }
}
