/*
 * Holds one route's settings as an immutable data class; the logger and path come through
 * Callables whose defaults call the companion helpers only when call() runs.
 */
package app.config.builder

import app.logging2.Logs
import app.text.LoaderLoadTask
import java.util.concurrent.Callable

data class RouterOptions(
    val enabled: Boolean = false,

    val interceptor: IntPair,

    val targetClass: Callable<Class<*>>,

    val infoSupplier: Callable<Logs.Logger2> = Callable<Logs.Logger2> {
        defaultInfo()
    },

    val lazy: Boolean = false,

    val cached: Boolean = false,

    val pathSupplier: Callable<String> = Callable<String> {
        defaultPath()
    }


) {



    // Private helpers behind the default suppliers; each default Callable calls them again on
    // every call().
    companion object {
        private fun defaultPath(): String {
            return LoaderLoadTask.decode(byteArrayOf(), 249)
        }

        private fun defaultInfo(): Logs.Logger2 {
            return Logs.getDefaultLogger()
        }
    }

    fun clear() {
    }
}
