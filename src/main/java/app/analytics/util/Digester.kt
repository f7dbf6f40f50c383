/*
 * Hashes UTF-8 text with MessageDigest and returns the hash as hex text. The three digest methods
 * differ only in the algorithm name each passes to getInstance, and all of them share toHexString.
 * If getInstance or digest throws, the stack trace is printed and an empty string is returned, so
 * callers cannot tell a failure apart from a result except by its emptiness.
 */
package app.analytics.util

import app.util.codec.strings.runtime.TextDecoder
import com.strings.encoded.runtime.StringDecoder
import java.security.MessageDigest

object Digester {

    fun digestString(input: String): String {
        return try {

            // getInstance throws NoSuchAlgorithmException for an unsupported name, which the catch
            // below turns into an empty string.
            val digest = MessageDigest
                .getInstance(TextDecoder.decode(byteArrayOf(), 248))

            val hash = digest.digest(
                input.toByteArray(Charsets.UTF_8)
            )

            toHexString(hash)

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun digestStringAlt(value: String): String {
        return try {

            val algo = MessageDigest
                .getInstance(StringDecoder.decode(byteArrayOf(), 194))

            val bytes = algo.digest(
                value.toByteArray(Charsets.UTF_8)
            )

            toHexString(bytes)

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // Hex-encodes each byte, padding single-digit values
    fun toHexString(hash: ByteArray): String {
        val sb = StringBuilder()

        for (b in hash) {

            // Masking keeps only the low 8 bits, so a byte of -1 becomes 255 and yields "ff"
            // rather than "ffffffff".
            var hex = Integer.toHexString(0xFF and b.toInt())

            // A byte below 16, such as 10, yields the single digit "a", so the decoded prefix is
            // appended before it.
            if (hex.length < 2) {
                sb.append(
                    TextDecoder.decode(byteArrayOf(), 165)
                )
            }

            sb.append(hex)
        }

        return sb.toString()
    }

    fun digestStringOther(text: String): String {
        return try {

            val d = MessageDigest
                .getInstance(StringDecoder.decode(byteArrayOf(), 142))

            toHexString(d.digest(text.toByteArray(Charsets.UTF_8)))

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
