package app.ads.loader.core.api.holder

/** A running ad subscription: bound to its [AdSettings], closed when the ad is done. */
interface AdHolder {
    fun attach(settings: AdSettings): Boolean

    fun close()
}
