/*
 * Callback that ignores the entity it receives, logs the flag fixed at construction, and passes
 * that flag to DialogHelper.setDialogEnabled.
 */
package app.databinding3

import app.cache.store.impl.KeyValueEntity
import app.launch.links.DialogHelper
import app.logging2.Logs
import app.strings.decode.TextDecoder

class FlagCallback(private val flag: Boolean) : (KeyValueEntity?) -> Unit {
    override fun invoke(flagCallback: KeyValueEntity?) {
        Logs.logVerbose(TextDecoder.decode(byteArrayOf(), 198) + flag)
        DialogHelper.setDialogEnabled(flag)
    }
}
