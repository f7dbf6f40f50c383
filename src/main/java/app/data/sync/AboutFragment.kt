/*
 * Builds a chart request from the location's two values, a fixed count and flag, and the current
 * time in seconds, then sends it and pushes each collected result into NavigationSession's summary
 * data and the log.
 */
package app.data.sync

import app.airquality.model.ForecastBlock
import app.core.util.text.codec.TextDecoder
import app.databinding.state.AppLog2
import app.warp.request.model.ChartRequest
import app.network.upload.ApiRequests
import app.network.upload.UploadBodyLambda
import app.weather.model2.ServiceStatus
import com.app.codec.text.StringDecoder

class AboutFragment(private val location: ServiceStatus) {
    // Requests the chart data for the location and publishes every result received
    suspend fun load() = ApiRequests.sendRequest(UploadBodyLambda(ApiRequests.buildRequestBody(ChartRequest(location.primaryValue, location.secondaryValue, 15, false, System.currentTimeMillis() / 1000), TextDecoder.decode(byteArrayOf(), 97)), null)).collect {
        // A null response or null result posts null, while a non-null result of another type
        // throws ClassCastException.
        val res = it?.result as ForecastBlock?
        NavigationSession.summaryData.postValue(res)
        AppLog2.log(StringDecoder.decode(byteArrayOf(), 207) +res)
    }
}
