package session.lease.state

/**
 * Holds the last lease value that [session.lease.TimeSyncManager] published.
 */
object LeaseState {
    @Volatile
    var value: Long = 0L
        private set

    fun update(value: Long) {
        this.value = value
    }
}
