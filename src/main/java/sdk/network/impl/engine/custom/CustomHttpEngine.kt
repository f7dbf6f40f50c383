package sdk.network.impl.engine.custom

/**
 * The HTTP engine that runs on a client class of the app's choosing.
 */
class CustomHttpEngine(private val options: Options) {
    fun options(): Options = options

    class Options(private val clientClass: Class<*>) {
        fun clientClass(): Class<*> = clientClass
    }
}
