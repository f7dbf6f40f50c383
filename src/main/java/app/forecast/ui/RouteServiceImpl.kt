/*
 * Registers with DRouter as an Identifiable service, supplying a label and an id decoded by two
 * different decoders. The path, name and group accessors return empty strings. NAME is decoded
 * once, when the companion object initializes.
 */
package app.forecast.ui

import app.databinding.typing.Identifiable
import app.util.text.codec.impl.StringDecoder
import com.didi.drouter.annotation.Service
import com.strings.codec.core.TextDecoder

@Service(function = [Identifiable::class])
class RouteServiceImpl : Identifiable {
    override fun getLabel(): String {
        return TextDecoder.decode(byteArrayOf(), 60)
    }

    override fun getId(): Any? {
        return StringDecoder.decode(byteArrayOf(), 191)
    }

    fun getPath(): Any? {
        return ""
    }

    fun getName(): Any? {
        return ""
    }

    fun getGroup(): Any? {
        return ""
    }

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val NAME: String = StringDecoder.decode(byteArrayOf(), 21)
    }
}
