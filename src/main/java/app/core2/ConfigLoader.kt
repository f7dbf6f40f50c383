/*
 * Merges the entries of every config provider that the factory returns into one shared map the
 * first time the object is used, then logs the merged map through the debug-only logger.
 */
package app.core2

import app.core.AppFactory
import app.databinding.state.AppLog2
import app.text.codec.TextDecoder

object ConfigLoader {
    val configs = HashMap<String, Any>()

    init {
        // Merge the config maps of every registered provider
        val appComponent = AppFactory
            .forClass(ConfigProvider::class.java)
            .getAll()
        val iterator = appComponent.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // When two providers share a key, the provider read later wins.
            configs.putAll(next.config)
        }
        AppLog2.logDebug(TextDecoder.decode(byteArrayOf(), 8) + configs)
    }
}
