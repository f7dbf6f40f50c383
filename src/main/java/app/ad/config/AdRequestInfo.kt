/*
 * Carries ad request fields that Gson maps by the names in @SerializedName, so the property taskId
 * reads the key taskid, while the companion exposes three decoded string constants to Java as
 * static fields.
 */
package app.ad.config

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.StringCipher
import com.strings.codec.core.StringDecoder

class AdRequestInfo {

    companion object {
        @JvmField val KEY_1: String = StringDecoder.decode(byteArrayOf(), 161)
        @JvmField val KEY_2: String = StringCipher.decode(byteArrayOf(), 82)
        @JvmField val KEY_3: String = StringDecoder.decode(byteArrayOf(), 208)
    }

    @field:SerializedName("dpId")
    var dpId: String = ""
    @field:SerializedName("taskid")
    var taskId: String = ""
    @field:SerializedName("url")
    var url: String = ""
    @field:SerializedName("model")
    var model: String = StringCipher.decode(byteArrayOf(), 38)
}
