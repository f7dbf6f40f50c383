package app.ad.callback

/**
 * The device settings that the app adapts to; [isEnabled] tells whether the network layer
 * may go through the system's proxy.
 */
interface AdaptTarget {
    fun isEnabled(): Boolean
}
