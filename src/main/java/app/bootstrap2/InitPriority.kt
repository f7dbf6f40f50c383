package app.bootstrap2

/** Priorities of the [AppInitializer]s: a higher one runs first. */
enum class InitPriority(val priority: Int) {
    HIGH(100),
    TRACKING(50),
    ADVERTISING(20),
    DEFAULT(1),
}
