/*
 * Turns request-status results into ad events tagged with a fixed ad unit id. accept maps each
 * status to an AdEventType and passes the id, the event and the request to the onEvent function
 * given at construction.
 */
package app.ad.events

import app.ad.callback.ResultCallback
import app.cache.request.FetchRequest
import app.cache.request.AdEventType as RequestStatus
import app.overlay.control.TypedValue2 as TypedValue

class EventDispatcher(
    private val adUnitId: String,
    private val onEvent: (String, AdEventType, FetchRequest) -> Unit,
) : ResultCallback<TypedValue<FetchRequest>> {

    // Forwards each known request status as the matching ad event; other statuses are ignored.
    override fun accept(result: TypedValue<FetchRequest>?) {
        // A null result produces no event.
        if (result == null) return
        when (result.meta) {
            RequestStatus.LOADED -> onEvent(adUnitId, AdEventType.LOADED, result.value)
            // FAILED and NOT_READY both map to ERROR, so onEvent cannot tell them apart by event
            // type.
            RequestStatus.FAILED -> onEvent(adUnitId, AdEventType.ERROR, result.value)
            RequestStatus.SHOWN -> onEvent(adUnitId, AdEventType.IMPRESSION, result.value)
            RequestStatus.NOT_READY -> onEvent(adUnitId, AdEventType.ERROR, result.value)
            RequestStatus.CLICKED -> onEvent(adUnitId, AdEventType.CLICK, result.value)
            RequestStatus.CLOSED -> onEvent(adUnitId, AdEventType.CLOSE, result.value)
            // COMPLETED is reported as REWARDED.
            RequestStatus.COMPLETED -> onEvent(adUnitId, AdEventType.REWARDED, result.value)
            else -> {}
        }
    }
}
