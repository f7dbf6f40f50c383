/*
 * Runs the producer and emits its data only when the response reports success. Failures emit
 * nothing.
 */
package app.network.upload

import app.geocode.model.ApiResponse2
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T?>.collectSource(producer: suspend () -> ApiResponse2<out T>) {
    val data = producer()
    if (data.isSuccess()) emit(data.getData())
}
