/*
 * Wraps an API response as a code, an optional message and an optional payload; code 0 counts as
 * success, and the companion builds success envelopes carrying data or failure envelopes without
 * it.
 */
package app.ad.callback

import app.util.text.helper.MiscHelper
import com.app.text.decode.StringDecoder

/**
 * 通用 API 响应封装（code/message/data）
 */
data class Envelope<T>(
    var code: Int,
    var message: String? = null,
    var data: T? = null
) {
    companion object {
        val SUCCESS_CODE =0
        val FAILURE_CODE = 1
        fun <T> createWithData(data: T): Envelope<T> = Envelope(
            code = SUCCESS_CODE,
            message = StringDecoder.decode(byteArrayOf(), 0),
            data = data
        )

        /**
         * Defaults to FAILURE_CODE, but any code may be passed, so passing 0 yields a successful
         * envelope with null data.
         */
        fun <T> create(code: Int = FAILURE_CODE, message: String? =  StringDecoder.decode(byteArrayOf(), 196)): Envelope<T> =
            Envelope(code = code, message = message, data = null)
    }

    val isSuccess get() = code == SUCCESS_CODE

    override fun toString(): String =
        MiscHelper.appendDecodedOnly(byteArrayOf(), 212, StringBuilder().append(StringDecoder.decode(byteArrayOf(), 66)).append(code).append(StringDecoder.decode(byteArrayOf(), 58)).append(message).append(StringDecoder.decode(byteArrayOf(), 76)).append(data))
}
