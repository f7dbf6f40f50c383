package app.auth.model

import app.json.annotation.JsonField
import app.util.strings.codec.cipher.StringCipher
import app.util.text.helper.MiscHelper

data class AuthCodeRequest(
    @field:JsonField("appid") val appId: String?,
    @field:JsonField("code") val code: String
) {
    override fun toString(): String = MiscHelper.appendDecodedOnly(byteArrayOf(), 90, StringBuilder().apply {
        append(StringCipher.decode(byteArrayOf(), 19))
        append(appId)
        append(StringCipher.decode(byteArrayOf(), 115))
        append(code)
    })
}
