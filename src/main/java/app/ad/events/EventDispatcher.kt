package app.ad.events

import app.ad.callback.ResultCallback
import app.cache.request.FetchRequest
import app.cache.request.RequestStatus
import app.overlay.control.TypedValue

class EventDispatcher(
    private val adUnitId: String,
    private val onEvent: (String, AdEventType, FetchRequest) -> Unit,
) : ResultCallback<TypedValue<FetchRequest>> {

    // Forwards each known request status as the matching ad event; other statuses are ignored.
    override fun accept(result: TypedValue<FetchRequest>?) {
        if (result == null) return
        when (result.meta) {
            RequestStatus.LOADED -> onEvent(adUnitId, AdEventType.LOADED, result.value)
            RequestStatus.LOAD_FAILED -> onEvent(adUnitId, AdEventType.LOAD_FAILED, result.value)
            RequestStatus.SHOWN -> onEvent(adUnitId, AdEventType.SHOWN, result.value)
            RequestStatus.SHOW_FAILED -> onEvent(adUnitId, AdEventType.SHOW_FAILED, result.value)
            RequestStatus.CLICKED -> onEvent(adUnitId, AdEventType.CLICKED, result.value)
            RequestStatus.CLOSED -> onEvent(adUnitId, AdEventType.CLOSED, result.value)
            RequestStatus.REWARDED -> onEvent(adUnitId, AdEventType.REWARDED, result.value)
            else -> {}
        }
    }
}
