package app.binding.mapper.project.lifecycle

/**
 * Told when a binding screen (activity or fragment) held in its listenerRef resumes or pauses.
 */
interface LifecycleListener {
    fun onResumed(owner: Any)

    fun onPaused(owner: Any)
}
