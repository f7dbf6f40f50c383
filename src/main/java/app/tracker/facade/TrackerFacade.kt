package app.tracker.facade

/** Whether the launch tracker records: it starts paused and the launch gate resumes it. */
class TrackerFacade private constructor() {
    @Volatile
    private var active = false

    fun resume() {
        active = true
    }

    companion object {
        val instance = TrackerFacade()
    }
}
