/*
 * Hashes UTF-8 text with one of three MessageDigest algorithms whose names are decoded strings,
 * and returns the digest as lowercase hex. Each public wrapper only picks the algorithm name, and
 * digest returns an empty string when any exception occurs.
 */
package app.network2

import app.util.strings.codec.decode.StringUnpacker
import com.protect.runtime.text.StringDecoder
import java.security.MessageDigest
import kotlin.text.Charsets

object DigestUtil {

    fun digestHex(value: String): String = digest(value, StringUnpacker.decode(byteArrayOf(), 253))

    fun hashHex(value: String): String = digest(value, StringDecoder.decode(byteArrayOf(), 98))

    fun digestAlt(value: String): String = digest(value, StringDecoder.decode(byteArrayOf(), 83))

    private fun digest(value: String, algorithm: String): String {
        var result = ""
        try {
            val digest = MessageDigest.getInstance(algorithm)
            result = toHex(digest.digest(value.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun toHex(data: ByteArray): String {
        val builder = StringBuilder()
        for (byte in data) {
            // Masking with 0xFF turns negative bytes into 0..255, so -1 becomes "ff". A value
            // under 16, such as 10, gives the single digit "a", and a decoded prefix is added
            // before it.
            val hex = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex.length < 2) {
                builder.append(StringDecoder.decode(byteArrayOf(), 60))
            }
            builder.append(hex)
        }
        return builder.toString()
    }
}
