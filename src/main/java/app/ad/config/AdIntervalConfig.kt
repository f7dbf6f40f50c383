/*
 * Holds ad interval settings that Gson fills from the JSON keys named in @SerializedName; any key
 * missing from the JSON leaves that field at its initial value.
 */
package app.ad.config

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.StringCipher

class AdIntervalConfig {

    @field:SerializedName("minInterval")
    var minInterval: String? = StringCipher.decode(byteArrayOf(), 30)

    @field:SerializedName("maxInterval")
    var maxInterval: String? = ""

    @field:SerializedName("highAdFas")
    var highAdFas: String = StringCipher.decode(byteArrayOf(), 96)

    @field:SerializedName("highAdStyle")
    var highAdStyle: List<RemoteConfig2.AdSceneConfig>? = null

}
