package app.background.work

/**
 * The last scheduling record of a [BackoffWorker], stored as JSON by [TaskScheduler.saveRecord]:
 * when it was saved and whether the worker asked to stay alive (exponential backoff).
 */
data class BackoffPolicy2(
    val durationMillis: Long,
    val isExponential: Boolean,
)
