package app.sdk.state.core.model

/** The value a switch changes to. */
enum class StateValue {
    ENABLED,
    DISABLED
}
