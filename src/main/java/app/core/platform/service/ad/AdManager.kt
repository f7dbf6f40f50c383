package app.core.platform.service.ad

import app.core.ads.impl.AdEventHandler

/** The ad service of the platform: it holds the handlers of ad events. */
class AdManager private constructor() {
    private val handlers = mutableListOf<AdEventHandler>()

    fun addHandler(handler: AdEventHandler) {
        handlers.add(handler)
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
