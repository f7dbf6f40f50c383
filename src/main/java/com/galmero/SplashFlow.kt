package com.galmero

/** What the routed splash waits for before it routes on: a loading fragment's result or an ad. */
enum class SplashFlow(private val code: String) {
    FRAGMENT_FLOW("fragment"),
    ACTIVITY_FLOW("activity");

    fun value() = code
}
