package ads.nativead.view.holder

import app.cache.request.AdEventType

/**
 * States of an ad job. The order is fixed: listeners switch on the ordinal (8 to 11 end a job,
 * 0, 4 and 9 to 11 let a new one start). [eventType] is what a listener is told, if anything.
 */
enum class AdStatus(val eventType: AdEventType? = null) {
    NONE,
    LOAD(AdEventType.REQUESTED),
    REFRESH,
    SAVE,
    SYNC,
    DELETE,
    RESET,
    UPLOAD,
    CLOSE(AdEventType.CLOSED),
    FAILED(AdEventType.FAILED),
    TIMEOUT(AdEventType.FAILED),
    FINISH(AdEventType.COMPLETED),
    IDLE,
    WAITING,
    QUEUED,
    FILTERED(AdEventType.RESTRICTED),
    RUNNING,
    LOADED(AdEventType.LOADED),
    READY(AdEventType.READY),
    SHOWING(AdEventType.SHOWN),
    ERROR(AdEventType.FAILED),
    CANCELLED(AdEventType.DISMISSED),
    DESTROYED,
    RESTARTABLE;

    /** Whether this state is [other], or one of the ended states when [other] is [RESTARTABLE]. */
    fun matches(other: AdStatus): Boolean =
        this == other || (other == RESTARTABLE && ordinal in CLOSE.ordinal..FINISH.ordinal)
}
