package app.ad.config

import app.data.json.annotation.JsonField
import app.util.strings.codec.StringCipher

class AdIntervalConfig {

    @field:JsonField("minInterval")
    var minInterval: String? = StringCipher.decode(byteArrayOf(), 30)

    @field:JsonField("maxInterval")
    var maxInterval: String? = ""

    @field:JsonField("highAdFas")
    var highAdFas: String = StringCipher.decode(byteArrayOf(), 96)

    @field:JsonField("highAdStyle")
    var highAdStyle: List<RemoteConfig2.AdSceneConfig>? = null

}
