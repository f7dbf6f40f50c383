package app.binding.timer

/** Holds the time at which the user last agreed to the privacy terms. */
object WorkTimer {
    @Volatile
    private var time = 0L

    fun setTime(time: Long) {
        this.time = time
    }
}
