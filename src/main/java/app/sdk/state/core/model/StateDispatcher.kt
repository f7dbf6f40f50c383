package app.sdk.state.core.model

/**
 * Tells its listeners when a switch changes. Each switch starts [StateValue.DISABLED]; a new
 * listener is told the current value of every switch at once.
 */
class StateDispatcher private constructor() {
    private val listeners = mutableListOf<AdListener>()
    private val states = StateType.values().associateWith { StateValue.DISABLED }.toMutableMap()

    interface AdListener {
        fun onStateChanged(oldState: StateType?, newState: StateValue?)
    }

    fun addListener(listener: AdListener) {
        listeners.add(listener)
        states.forEach { (type, value) -> listener.onStateChanged(type, value) }
    }

    fun setState(type: StateType, value: StateValue) {
        states[type] = value
        listeners.forEach { it.onStateChanged(type, value) }
    }

    companion object {
        private val instance = StateDispatcher()

        @JvmStatic
        fun getInstance(): StateDispatcher = instance
    }
}
