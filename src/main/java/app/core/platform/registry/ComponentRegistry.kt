package app.core.platform.registry

/** The components that the modules register at start-up. */
class ComponentRegistry private constructor() {
    private val components = mutableListOf<Any>()

    fun components(): MutableList<Any> = components

    companion object {
        private val instance = ComponentRegistry()

        @JvmStatic
        fun getInstance(): ComponentRegistry = instance
    }
}
