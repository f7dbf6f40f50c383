package app.core.ads.impl

/** The handler of ad events that the ad module adds to the ad service in the main process. */
class AdEventHandler
