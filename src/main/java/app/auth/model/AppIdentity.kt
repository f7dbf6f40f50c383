/*
 * Holds one nullable app id, which Gson maps to the JSON key appid, and gives it a custom text
 * form.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.cipher.StringCipher
import app.util.text.helper.MiscHelper

data class AppIdentity(@field:SerializedName("appid") val appId: String?) {

    override fun toString(): String = MiscHelper.appendDecodedOnly(byteArrayOf(), 235, StringBuilder().apply {
        append(StringCipher.decode(byteArrayOf(), 200))
        // A null appId is appended as the text null.
        append(appId)
    })
}
