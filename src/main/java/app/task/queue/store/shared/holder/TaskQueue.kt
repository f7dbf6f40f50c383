package app.task.queue.store.shared.holder

import java.util.concurrent.ConcurrentHashMap

/** Values kept for the next redirect: the target class and the launch extras. */
class TaskQueue private constructor() {
    val store = ConcurrentHashMap<String, Any>()

    companion object {
        val instance = TaskQueue()
    }
}
