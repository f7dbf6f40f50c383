/*
 * Stores Lease values in KeyValueStore as single strings and rebuilds them, logging each step
 * through TokenHolder.logMessage. save writes the three Long fields as one delimited string. parse
 * reads that string back and returns null instead of throwing when the value is empty, has the
 * wrong number of fields or holds non-numeric fields.
 */
package session.lease

import app.ad.log.logMessage
import app.ad.storage.KeyValueStore
import app.network2.TokenHolder
import app.util.codec.impl.core.StringCipher
import app.util.text.helper.MiscHelper
import com.guard.strings.codec.StringDecoder

object TokenStore {

    /**
     * These string constants are decoded once, when TokenStore is first initialized.
     */
    @JvmField
    val FILE_NAME = StringDecoder.decode(byteArrayOf(), 99)

    @JvmField
    val TAG_TOKEN = StringCipher.decode(byteArrayOf(), 77)
    private val TAG_UNUSED = StringDecoder.decode(byteArrayOf(), 51)
    @JvmField
    val TAG_LEASE: String = StringCipher.decode(byteArrayOf(), 84)

    /** Stores the lease under [key] as its three values joined with '|'. */
    fun save(key: String, lease: Lease): Boolean {
        // For example, duration 3000, wallTime 1700 and elapsedBase 50 produce "3000|1700|50".
        val payload = "${lease.duration}|${lease.wallTime}|${lease.elapsedBase}"
        val builder = StringBuilder()
        MiscHelper.appendText(byteArrayOf(), 120, builder, key)
        TokenHolder.logMessage(StringDecoder.decode(byteArrayOf(), 93), builder.append(StringCipher.decode(byteArrayOf(), 41)).append(lease).toString())
        KeyValueStore.putString(key, payload)
        // The result does not depend on the write, so true comes back whenever putString does not
        // throw.
        return true
    }

    /** Reads back a stored lease; returns null when it is missing or malformed. */
    fun parse(key: String): Lease? {

        TokenHolder.logMessage(StringCipher.decode(byteArrayOf(), 144), MiscHelper.appendTextAndBuild(byteArrayOf(), 144, StringBuilder(), key))
        // A missing key gives the empty default, and orEmpty turns a null result into an empty
        // string, so raw is never null.
        val raw =  KeyValueStore.getString(key, "").orEmpty().also {
            TokenHolder.logMessage(StringDecoder.decode(byteArrayOf(), 206), MiscHelper.appendTextAndBuild(byteArrayOf(), 159, StringBuilder(), it))
        }
        if (raw.isEmpty()) {
             TokenHolder.logMessage(StringCipher.decode(byteArrayOf(), 238), StringDecoder.decode(byteArrayOf(), 61))
            return null
        }
        // Splits on a decoded separator and needs exactly three parts, so an extra or missing
        // separator makes the stored entry unusable.
        val parts = raw.split(StringDecoder.decode(byteArrayOf(), 165))
        if (parts.size != 3) {
            TokenHolder.logMessage(StringDecoder.decode(byteArrayOf(), 187), MiscHelper.appendAndBuild(byteArrayOf(), 55, StringBuilder().append(StringDecoder.decode(byteArrayOf(), 23)).append(parts.size)))
            return null
        }

        // toLongOrNull returns null instead of throwing; for example, the parts "3000", "abc" and
        // "50" leave wallTime null, and the method returns null.
        val  duration = parts[0].toLongOrNull()
        val  wallTime = parts[1].toLongOrNull()
        val  elapsed = parts[2].toLongOrNull()

        if (duration == null || wallTime == null || elapsed == null) {
            TokenHolder.logMessage(StringCipher.decode(byteArrayOf(), 88), StringCipher.decode(byteArrayOf(), 198))
            return null
        }

        // All three fields are set before the lease is logged, because toString reads them.
        val lease = Lease()
        lease.duration = duration
        lease.wallTime= wallTime
        lease.elapsedBase= elapsed

        TokenHolder.logMessage(StringDecoder.decode(byteArrayOf(), 107), StringDecoder.decode(byteArrayOf(), 94) + lease)
        return lease
    }
}
