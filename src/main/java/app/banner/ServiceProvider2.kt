/*
 * Registers a router service for the Identifiable contract whose id, label and static key come
 * from StringCipher.decode, while subtitle, badge and icon each return an empty string.
 */
package app.banner

import app.databinding.typing.Identifiable
import app.security.strings.cipher.StringCipher
import com.didi.drouter.annotation.Service

@Service(function = [Identifiable::class])
class ServiceProvider2 : Identifiable {

    companion object {
        @JvmField
        val key: String = StringCipher.decode(byteArrayOf(), 120)
    }

    override fun getId(): Any? {
        return StringCipher.decode(byteArrayOf(), 230)
    }

    override fun getLabel(): String? {
        return StringCipher.decode(byteArrayOf(), 223)
    }

    fun getSubtitle(): Any? {
        return ""
    }

    fun getBadge(): Any? {
        return ""
    }

    fun getIcon(): Any? {
        return ""
    }
}
