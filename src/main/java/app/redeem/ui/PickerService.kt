/*
 * This class registers with DRouter as an Identifiable service and takes its id and label from
 * StringDecoder and StringCipher. Its title, subtitle and footer return an empty string on every
 * read.
 */
package app.redeem.ui

import app.common.text.crypt.codec.StringCipher
import app.databinding.typing.Identifiable
import com.didi.drouter.annotation.Service
import com.security.strings.core.StringDecoder

@Service(function = [Identifiable::class])
class PickerService:Identifiable{
    override fun getId(): Any = StringDecoder.decode(byteArrayOf(), 230)

    override fun getLabel(): String = StringCipher.decode(byteArrayOf(), 101)

    val title: Any
        get() = ""

    val subtitle: Any
        get() = ""
    val footer: Any
        get() = ""

    companion object {
        /**
         * NAME is decoded once, when the companion object is initialised, and is exposed to Java
         * as a static field.
         */
        @JvmField
        val NAME: String = StringDecoder.decode(byteArrayOf(), 129)
    }


}
