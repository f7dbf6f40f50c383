package app.cache.request;

/**
 * What happened to an ad request. The order is fixed: listeners switch on the ordinal
 * (READY and CLOSED end a wait, SHOWN clears the loading screen, CLICKED, FAILED and CLOSED
 * post their results).
 */
public enum AdEventType {
    REQUESTED,
    LOADED,
    READY,
    SHOWN,
    CLICKED,
    COMPLETED,
    FAILED,
    CLOSED,
    NOT_READY,
    RESTRICTED,
    DISMISSED,
    CLICK_ERROR_FLOAT_CLOSE
}
