package app.task.queue

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskQueueTest {
    // once every task has run, the queue is empty: the drain ends complete, not in error
    @Test
    fun drainingTasksThatAllSucceedRunsTheCompletionHandler() {
        val ran = mutableListOf<String>()
        val queue = TaskQueue.create()
        queue.errorHandler = Runnable { ran.add("error") }
        queue.completionHandler = Runnable { ran.add("complete") }
        queue.enqueue(TaskQueue.FunctionTask { ran.add("task"); true })

        runBlocking { queue.drain() }

        assertEquals(listOf("task", "complete"), ran)
    }
}
