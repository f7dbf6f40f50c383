package app.sdk.state.core.model

/** Tells its listeners when a switch changes. */
class StateDispatcher private constructor() {
    private val listeners = mutableListOf<AdListener>()

    interface AdListener {
        fun onStateChanged(oldState: StateType?, newState: StateValue?)
    }

    fun addListener(listener: AdListener) {
        listeners.add(listener)
    }

    companion object {
        private val instance = StateDispatcher()

        @JvmStatic
        fun getInstance(): StateDispatcher = instance
    }
}
