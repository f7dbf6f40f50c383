package app.lib.common.config.keys

/**
 * Storage keys of [app.binding.timer.LaunchTimer]'s launch record.
 */
object ConfigKeys {
    val timeKey: String = "launch_timer_time"

    val countKey: String = "launch_timer_count"
}
