package app.network.upload

import app.databinding.state.AppLog2
import app.geocode.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// A failed request ends its flow with nothing emitted; the failure is logged
class AdError2 : suspend (FlowCollector<ApiResponse<*>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponse<*>?>, error: Throwable) {
        AppLog2.log(error.toString())
    }
}
