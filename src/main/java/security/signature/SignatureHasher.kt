/*
 * Computes hex digests of the signing certificates of an installed package and returns them as
 * strings. getSignatureHashes reads the package's signatures through the PackageManager, picks the
 * digest algorithm by matching the requested name against three decoded algorithm names, and hands
 * each signature to computeColonHexDigest. Results are stored in a map held by the object, so that
 * state is shared by every caller. The three public getters wrap getSignatureHashes and return
 * only the first signature's hash, or an empty string when there is none.
 */
package security.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import com.util.text.codec.StringDecoder
import security.strings.text.codec.cipher.StringCipher
import java.security.MessageDigest
import java.util.Locale

object SignatureHasher {
    val algorithmOne = StringCipher.decode(byteArrayOf(),189)
    val algorithmTwo = StringDecoder.decode(byteArrayOf(),65)
    val algorithmThree = StringDecoder.decode(byteArrayOf(),209)
    private val hashCache = HashMap<String, ArrayList<String>>()

    /**
     * Returns null when the lookup throws, for example when the package is not installed; the
     * exception is printed rather than rethrown.
     */
    private fun getSignatures(context: Context, packageName: String): Array<out Signature>? {
        var signatures: Array<out Signature>? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            signatures = packageInfo.signatures
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return signatures
    }

    /**
     * Digests the signature's encoded bytes and joins two lowercase hex digits per byte with no
     * separator; if getInstance throws, the decoded default from the first assignment is returned.
     */
    private fun computeHexDigest(signature: Signature, algorithm: String): String {
        val bytes = signature.toByteArray()
        var md5 = StringDecoder.decode(byteArrayOf(),203)
        try {
            val digest = MessageDigest.getInstance(algorithm)
            if (digest != null) {
                val array = digest.digest(bytes)
                val resultString = StringBuilder()
                for (item in array) {
                    val sb = StringBuilder()
                    // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps a leading
                    // zero: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 is masked to 255,
                    // giving "1ff", then "ff".
                    sb.append(Integer.toHexString((item.toInt() and 0xFF) or 0x100).substring(1, 3))
                    resultString.append(sb.toString())
                }
                md5 = resultString.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return md5
    }

    private fun computeColonHexDigest(signature: Signature, algorithm: String): String{
        var str = ""
        val bytes = signature.toByteArray()
        var hexDigest = StringDecoder.decode(byteArrayOf(),174)
        try {
            val digest = MessageDigest.getInstance(algorithm)
            if (digest != null) {
                val array = digest.digest(bytes)
                val resultString = StringBuilder()
                for (item in array) {
                    val sb = StringBuilder()
                    // Same zero padding as computeHexDigest, uppercased with the default locale,
                    // then the decoded separator is appended after every byte.
                    sb.append(Integer.toHexString((item.toInt() and 0xFF) or 0x100).substring(1, 3).uppercase(Locale.getDefault()))
                    sb.append(StringCipher.decode(byteArrayOf(),77))
                    str = sb.toString()
                    resultString.append(str)
                }
                // Removes the last character, which is the final character of the separator
                // appended after the last byte.
                hexDigest = resultString.substring(0, resultString.length - 1).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hexDigest
    }

    /**
     * Returns null without any lookup when context or algorithmName is null; otherwise one hash
     * per signature, in the order the PackageManager reports them.
     */
    fun getSignatureHashes(context: Context?, packageName: String, algorithmName: String?): ArrayList<String>? {
        if (context == null || algorithmName == null) {
            return null
        }

        // A list already in hashCache under this key is returned as the same mutable instance, not
        // a copy.
        if (hashCache[packageName] != null) {
            return hashCache[packageName]
        }

        val messageDigestList = ArrayList<String>()
        try {
            val signatures = getSignatures(context, packageName)
            if (signatures != null) {
                for (signature in signatures) {
                    var hash = StringDecoder.decode(byteArrayOf(),131)
                    // A name matching none of the three decoded names leaves hash at its decoded
                    // default, so the list still gets one entry per signature.
                    when (algorithmName) {
                        algorithmOne    -> hash = computeColonHexDigest(signature, algorithmOne)
                        algorithmTwo    -> hash = computeColonHexDigest(signature, algorithmTwo)
                        algorithmThree  -> hash = computeColonHexDigest(signature, algorithmThree)
                    }
                    messageDigestList.add(hash)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An empty list is stored as well when the signatures could not be read.
        hashCache[algorithmName] = messageDigestList

        return messageDigestList
    }

    /**
     * Returns the first signature's hash, or an empty string when getSignatureHashes gives null or
     * an empty list.
     */
    fun getSecondAlgorithmHash(context: Context, packageName: String): String {
        val list = getSignatureHashes(context, packageName, algorithmTwo)
        if (list != null && list.size != 0) {
            return list[0]
        }
        return ""
    }

    fun getFirstAlgorithmHash(context: Context, packageName: String): String {
        val list = getSignatureHashes(context, packageName, algorithmOne)
        if (list != null && list.size != 0) {
            return list[0]
        }
        return ""
    }

    fun getThirdAlgorithmHash(context: Context, packageName: String): String {
        val list = getSignatureHashes(context, packageName, algorithmThree)
        if (list != null && list.size != 0) {
            return list[0]
        }
        return ""
    }
}
