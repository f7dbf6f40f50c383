package app.ad.config

import app.data.json.annotation.JsonField
import app.util.strings.codec.StringCipher
import com.strings.codec.core.StringDecoder

class AdRequestInfo {

    companion object {
        @JvmField val KEY_1: String = StringDecoder.decode(byteArrayOf(), 161)
        @JvmField val KEY_2: String = StringCipher.decode(byteArrayOf(), 82)
        @JvmField val KEY_3: String = StringDecoder.decode(byteArrayOf(), 208)
    }

    @field:JsonField("dpId")
    var dpId: String = ""
    @field:JsonField("taskid")
    var taskId: String = ""
    @field:JsonField("url")
    var url: String = ""
    @field:JsonField("model")
    var model: String = StringCipher.decode(byteArrayOf(), 38)
}
