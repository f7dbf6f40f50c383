/*
 * Supplies default retry behaviour for tasks: an attempt count of 1 for either outcome, no
 * reaction to the success report and a standing retry request, while subclasses supply the tag,
 * the backoff delay and the work.
 */
package app.background.work

import app.util.strings.codec.core.TextDecoder

abstract class TaskBase : Task {
    abstract override val tag: String

    override fun getAttemptsFor(success: Boolean): Int = 1
    abstract override fun getBackoffDelay(attempts: Int): Long

    override fun setSucceeded(success: Boolean) {}

    override fun shouldRetry(): Boolean = true

    abstract override suspend fun runTask(): Boolean

    // Reads the element at the index, clamped into the list's bounds
    fun <T> List<T>.getClamped(index: Int): T {
        // Index 7 on a list of size 3 reads element 2, and -4 reads element 0.
        val clamped = when {
            index < 0 -> 0
            index >= size -> size - 1
            else -> index
        }
        return this[clamped]
    }

    companion object {
        @JvmField
        val BASE_TAG: String = TextDecoder.decode(byteArrayOf(), 151)
    }
}
