/*
 * Turns a Throwable, a message string or an integer code into a one-entry string map whose key and
 * value texts are decoded at runtime by StringDecoder or TextCipher. toErrorMap picks its entry by
 * the exception's runtime type, while toMessageMap and toCodeMap each wrap their single input.
 */
package app.analytics.event

import android.net.ParseException
import androidx.collection.arrayMapOf
import app.common.crypto.text.codec.TextCipher
import com.google.gson.JsonParseException
import com.guard.text.codec.StringDecoder
import java.net.ConnectException
import java.net.UnknownHostException
import org.json.JSONException

/**
 * 将异常 / 状态码 / 消息字符串转换为错误描述字典。
 *
 * - [toErrorMap]:   以 `Throwable` 为输入，根据异常类型填充对应的键值；
 * - [toMessageMap]: 仅包含消息字符串；
 * - [toCodeMap]:    仅包含错误码。
 */
object ErrorMapper {

    /**
     * JvmField exposes these decoded keys to Java as static fields, decoded once when the object
     * is first initialized.
     */
    @JvmField
    val ERROR_TYPE_KEY = StringDecoder.decode(byteArrayOf(), 201)
    @JvmField
    val ERROR_MESSAGE_KEY = StringDecoder.decode(byteArrayOf(), 172)

    @JvmField
    val CODE_KEY = TextCipher.decode(byteArrayOf(), 50)
    @JvmField
    val DETAIL_KEY = TextCipher.decode(byteArrayOf(), 204)
    private val CODE_MESSAGE_KEY = StringDecoder.decode(byteArrayOf(), 53)
    private val STATE_KEY = TextCipher.decode(byteArrayOf(), 33)
    private val EXTRA_KEY = StringDecoder.decode(byteArrayOf(), 191)

    /**
     * Branches are tested in order and the first matching type wins, so any unlisted Throwable
     * gets the final default entry; ConfigParseException appends its code to a decoded prefix, so
     * code 7 yields that prefix followed by "7".
     */
    @JvmStatic
    fun toErrorMap(e: Throwable): Map<String, String> = when (e) {
        is NetworkErrors.ServerException -> arrayMapOf(StringDecoder.decode(byteArrayOf(), 193) to e.code.toString())
        is JsonParseException -> arrayMapOf(TextCipher.decode(byteArrayOf(), 144) to StringDecoder.decode(byteArrayOf(), 74))
        is JSONException -> arrayMapOf(TextCipher.decode(byteArrayOf(), 114) to TextCipher.decode(byteArrayOf(), 26))
        is ParseException -> arrayMapOf(TextCipher.decode(byteArrayOf(), 239) to TextCipher.decode(byteArrayOf(), 135))
        is ConnectException -> arrayMapOf(StringDecoder.decode(byteArrayOf(), 151) to TextCipher.decode(byteArrayOf(), 60))
        is UnknownHostException -> arrayMapOf(StringDecoder.decode(byteArrayOf(), 179) to StringDecoder.decode(byteArrayOf(), 27))
        is ConfigParseException -> arrayMapOf(StringDecoder.decode(byteArrayOf(), 76) to StringDecoder.decode(byteArrayOf(), 187) + e.code)
        else -> arrayMapOf(TextCipher.decode(byteArrayOf(), 103) to TextCipher.decode(byteArrayOf(), 242))
    }

    /**
     * The message is stored unchanged as the map's only value.
     */
    @JvmStatic
    fun toMessageMap(s: String): Map<String, String> =
        arrayMapOf(StringDecoder.decode(byteArrayOf(), 119) to s)

    /**
     * The code becomes text with toString, so -1 is stored as "-1".
     */
    @JvmStatic
    fun toCodeMap(i: Int): Map<String, String> =
        arrayMapOf(TextCipher.decode(byteArrayOf(), 49) to i.toString())
}
