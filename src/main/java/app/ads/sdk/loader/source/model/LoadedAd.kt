package app.ads.sdk.loader.source.model

/** An ad that the ad service loaded and can show. */
class LoadedAd
