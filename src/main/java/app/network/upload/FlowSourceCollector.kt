package app.network.upload

import app.geocode.model.ApiResponse2
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.collectSource(producer: suspend () -> ApiResponse2) {
    val data = producer()
    if (data.isSuccess()) emit(data.getData())
}
