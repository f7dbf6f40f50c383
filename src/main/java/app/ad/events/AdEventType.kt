package app.ad.events

/** What happened to an ad that the ad loader hands to the callbacks registered for it. */
enum class AdEventType {
    LOADED,
    ERROR,
    CLICK,
    CLOSE,
    RENDER,
    IMPRESSION,
    OPEN,
    REWARDED
}
