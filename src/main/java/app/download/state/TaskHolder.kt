/*
 * Keeps one process-wide current TaskState, which only the first setIfAbsent caller can set.
 */
package app.download.state

import java.util.concurrent.atomic.AtomicReference

internal object TaskHolder {
    private val currentTask = AtomicReference<TaskState>()

    fun setIfAbsent(task: TaskState): Boolean =
        currentTask.compareAndSet(null, task)

    fun getCurrent(): TaskState =
        currentTask.get()
}
