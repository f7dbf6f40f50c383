package request

/**
 * A request that can be cancelled while it is in flight.
 */
interface Cancellable {
    fun cancel()
}
