/*
 * Wraps a NewsAdConfig and gives each nullable field a getter that returns an empty string in
 * place of null. toString joins decoded labels with these getter values and ends with a closing
 * parenthesis.
 */
package app.ad.config

import app.util.strings.codec.StringCipher
import com.strings.codec.core.StringDecoder

class NonNullAdInfo(val config: NewsAdConfig) {

    fun getAppId(): String = config.appId ?: ""

    fun getAppCode(): String = config.appCode ?: ""

    fun getAppKey(): String = config.appKey ?: ""

    fun getListMsg(): String = config.listMsg ?: ""

    fun getSign1(): String = config.sign1 ?: ""

    fun getToken1(): String = config.token1 ?: ""

    fun getVideoBase(): String = config.videoBase ?: ""

    fun getVideoBack(): String = config.videoBack ?: ""

    fun getRelatedMsg(): String = config.relatedMsg ?: ""

    /**
     * Lists videoBack before videoBase, the reverse of the getter order, and reads through the
     * getters so null fields print as empty text.
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 16) + getAppId() +
                StringCipher.decode(byteArrayOf(), 146) + getAppCode() +
                StringDecoder.decode(byteArrayOf(), 160) + getAppKey() +
                StringDecoder.decode(byteArrayOf(), 50) + getListMsg() +
                StringDecoder.decode(byteArrayOf(), 173) + getSign1() +
                StringDecoder.decode(byteArrayOf(), 199) + getToken1() +
                StringCipher.decode(byteArrayOf(), 43) + getVideoBack() +
                StringDecoder.decode(byteArrayOf(), 243) + getVideoBase() +
                StringDecoder.decode(byteArrayOf(), 63) + getRelatedMsg() + ")"
    }

}
