/*
 * Carries a nullable app id and a non-null code, which Gson maps to the keys appid and code.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.cipher.StringCipher
import app.util.text.helper.MiscHelper

data class AuthCodeRequest(
    @field:SerializedName("appid") val appId: String?,
    @field:SerializedName("code") val code: String
) {
    /**
     * The builder gets one StringCipher piece before appId and another before code, and is then
     * passed to MiscHelper.
     */
    override fun toString(): String = MiscHelper.appendDecodedOnly(byteArrayOf(), 90, StringBuilder().apply {
        append(StringCipher.decode(byteArrayOf(), 19))
        append(appId)
        append(StringCipher.decode(byteArrayOf(), 115))
        append(code)
    })
}
