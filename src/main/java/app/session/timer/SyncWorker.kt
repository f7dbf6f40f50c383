package app.session.timer

/** The interval at which the permission request may be shown again. */
object SyncWorker {
    private const val DEFAULT_INTERVAL_MILLIS = 120_000L

    @Volatile
    private var intervalMillis = DEFAULT_INTERVAL_MILLIS

    fun setIntervalMillis(millis: Long) {
        intervalMillis = millis
    }

    fun reset() {
        intervalMillis = DEFAULT_INTERVAL_MILLIS
    }
}
