/*
 * Registers an Identifiable through the @Service annotation so it can be found by that interface;
 * the id, label and defaultKey come from StringDecoder.
 */
package app.ui.binding.main

import app.databinding.typing.Identifiable
import app.util.security.codec.strings.StringDecoder
import com.didi.drouter.annotation.Service

@Service(function = [Identifiable::class])
class ProgressRouteService : Identifiable {
    override fun getId(): Any = StringDecoder.decode(byteArrayOf(), 149)
    override fun getLabel(): String = StringDecoder.decode(byteArrayOf(), 170)
    /**
     * params, extras and meta return an empty string on every read.
     */
    val params: Any
        get() = ""
    val extras: Any
        get() = ""
    val meta: Any
        get() = ""

    companion object {
        @JvmField
        val defaultKey = StringDecoder.decode(byteArrayOf(), 92)
    }
}
