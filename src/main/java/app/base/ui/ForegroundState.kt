package app.base.ui

/**
 * Whether the app has a resumed activity (foreground) or any created one (started).
 */
interface ForegroundState {
    val isForeground: Boolean
    val isStarted: Boolean
}
