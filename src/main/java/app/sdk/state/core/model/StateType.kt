package app.sdk.state.core.model

/** Which switch a state change is about. */
enum class StateType {
    FIRST,
    SECOND
}
