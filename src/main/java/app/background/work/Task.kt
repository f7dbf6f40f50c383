package app.background.work

/**
 * A unit of background work that [TaskWorker] runs by class name and reschedules
 * after [getBackoffDelay] while [shouldRetry] holds.
 */
interface Task {
    val tag: String

    fun getAttemptsFor(success: Boolean): Int

    fun getBackoffDelay(attempts: Int): Long

    fun setSucceeded(success: Boolean)

    fun shouldRetry(): Boolean

    suspend fun runTask(): Boolean
}
