/*
 * Runs queued tasks one at a time in a coroutine until the queue empties, a task returns false, or
 * polling throws. Plain functions and callback-style functions both become Task objects, and the
 * callback ones suspend on a continuation that accepts only its first resume. The companion
 * creates a queue, lets a builder enqueue tasks, and can launch drain in a given scope. When drain
 * stops, errorHandler runs if polling threw, otherwise completionHandler.
 */
package app.task.queue

import app.logging2.Logs
import com.obfuscation.strings.decoder.StringDecoder
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An async queue, can be used to manage async functions.
 */
class TaskQueue private constructor() {
    private val tasks = LinkedList<Task>()
    private val running = AtomicBoolean(false)
    var errorHandler: Runnable? = null
    var completionHandler: Runnable? = null

    abstract class Task {
        abstract suspend fun run(): Boolean
    }

    fun enqueue(task: Task) {
        tasks.offer(task)
    }

    /**
     * These are declared as member extensions, so they can be called inside the launch builder,
     * where TaskQueue is the receiver.
     */
    fun TaskQueue.addTask(func: () -> Boolean): Task = FunctionTask(func).also { this.enqueue(it) }
    fun TaskQueue.addSuspendTask(func: (Continuation<Boolean>) -> Unit): Task =
        SuspendFunctionTask(func).also { this.enqueue(it) }

    suspend fun drain() {
        // The flag is never cleared, so a queue drains at most once, and later or concurrent calls
        // return at once.
        if (!running.compareAndSet(false, true)) return
        var error = false
        while (true) {
            // poll() gives null once the queue is empty
            val task = try {
                tasks.poll()
            } catch (e: Exception) {
                error = true
                break
            } ?: break
            // A false result stops draining and leaves later tasks queued, but completionHandler
            // still runs.
            if (!task.run()) break
        }
        if (error) {
            errorHandler?.run()
        } else {
            completionHandler?.run()
        }
    }

    /** Passes only the first resume on to the wrapped continuation. */
    class OnceContinuation(private val c: Continuation<Boolean>) : Continuation<Boolean> {
        private val r = AtomicBoolean()

        override val context: CoroutineContext
            get() = c.context

        override fun resumeWith(result: Result<Boolean>) {
            if (r.compareAndSet(false, true)) {
                c.resumeWith(result)
            } else {
                Logs.debug(StringDecoder.decode(byteArrayOf(), 2))
            }
        }

    }

    class FunctionTask(private val func: () -> Boolean) : Task() {
        override suspend fun run() = func()
    }

    class SuspendFunctionTask(private val func: (Continuation<Boolean>) -> Unit) : Task() {
        /**
         * This suspends until func resumes the wrapped continuation; if it never does, drain never
         * finishes.
         */
        override suspend fun run() = suspendCoroutine { c -> this.func(OnceContinuation(c)) }
    }

    companion object {

        fun launch(
            coroutineScope: CoroutineScope,
            start: Boolean = true,
            builder: TaskQueue.() -> Unit
        ): TaskQueue {
            val queue = create()
            builder(queue)
            // With start false, the caller must call drain itself.
            if (start) coroutineScope.launch { queue.drain() }
            return queue
        }

        @JvmStatic
        fun create(): TaskQueue = TaskQueue()
    }
}
