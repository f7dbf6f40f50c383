/*
 * Encrypts and decrypts text or bytes with a symmetric block cipher, using a text key and a text
 * IV that are each forced to exactly 16 characters first. The encrypt path encodes input in
 * CHARSET, runs the cipher and returns Base64 with no line wraps; the decrypt path reverses this
 * and decodes the plaintext bytes as CHARSET text. The charset, cipher transformation and key
 * algorithm names come from decoded strings. Errors are printed rather than thrown.
 */
package app.network2

import android.util.Base64
import app.util.strings.codec.decode.StringUnpacker
import app.util.text.helper.MiscHelper
import com.protect.runtime.text.StringDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherUtil {

    private const val BLOCK_SIZE = 16

    private val CHARSET = Charset.forName(StringUnpacker.decode(byteArrayOf(), 134))
    val ALGORITHM_NAME = StringUnpacker.decode(byteArrayOf(), 62)
    private val CIPHER_NAME = StringUnpacker.decode(byteArrayOf(), 106)

    private val PAD_CHARACTER = StringDecoder.decode(byteArrayOf(), 158)
    private val DEFAULT_PAD = StringDecoder.decode(byteArrayOf(), 74)

    /**
     * Longer values keep only their first 16 characters, so a 20-character key loses its last 4.
     * Shorter values get a decoded piece appended repeatedly until the length equals BLOCK_SIZE.
     */
    private fun normalizeKey(raw: String): String {
        var key = raw
        if (key.length > BLOCK_SIZE) {
            key = key.substring(0, BLOCK_SIZE)
        } else if (key.length < BLOCK_SIZE) {
            val builder = StringBuilder(key)
            while (builder.length != BLOCK_SIZE) {
                builder.append(StringUnpacker.decode(byteArrayOf(), 37))
            }
            key = builder.toString()
        }
        return key
    }

    private fun toBase64(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.NO_WRAP)

    /**
     * Appends pad (size - length) times and returns values at or above size unchanged. Callers
     * here pass normalizeKey output, which is already 16 characters, so it does not change those
     * keys.
     */
    private fun padTo(value: String, size: Int, pad: String): String {
        var out = value
        if (out.length < size) {
            val sb = MiscHelper.toStringBuilder(out)
            repeat(size - out.length) { sb.append(pad) }
            out = sb.toString()
        }
        return out
    }

    private fun fromBase64(value: String): ByteArray =
        Base64.decode(value, Base64.NO_WRAP)

    private fun buildKeySpec(rawKey: String): SecretKeySpec {
        val key = padTo(rawKey, BLOCK_SIZE, StringDecoder.decode(byteArrayOf(), 34))
        // The key size the cipher sees is the byte length of the key in CHARSET, not its character
        // count.
        return SecretKeySpec(key.toByteArray(CHARSET), StringDecoder.decode(byteArrayOf(), 167))
    }

    fun encrypt(input: String, key: String, iv: String): String =
        encryptBytes(input.toByteArray(CHARSET), key, iv)

    // On failure an empty string is returned.
    fun encryptBytes(input: ByteArray, key: String, iv: String): String {
        // output is replaced only when doFinal succeeds, and any exception returns early with an
        // empty string.
        var output = input
        try {
            val keySpec = buildKeySpec(normalizeKey(key))
            val cipher = Cipher.getInstance(StringDecoder.decode(byteArrayOf(), 50))
            // The IV gets the same 16-character normalization as the key, so any IV text is
            // accepted.
            val ivSpec = IvParameterSpec(
                normalizeKey(iv).toByteArray(CHARSET)
            )
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            output = cipher.doFinal(input)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return toBase64(output)
    }

    fun decrypt(input: String, key: String, iv: String): String =
        decryptBytes(fromBase64(input), key, iv)

    // On failure the input bytes are returned unchanged as text.
    fun decryptBytes(input: ByteArray, key: String, iv: String): String {
        var output = input
        try {
            val keySpec = buildKeySpec(normalizeKey(key))
            // Its transformation name is decoded separately from the one used for encryption, and
            // a round trip needs both to name the same mode and padding.
            val cipher = Cipher.getInstance(StringDecoder.decode(byteArrayOf(), 33))
            val ivSpec = IvParameterSpec(
                normalizeKey(iv).toByteArray(CHARSET)
            )
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            output = cipher.doFinal(input)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After a caught exception, output still holds the original ciphertext bytes.
        return String(output, CHARSET)
    }
}
