/*
 * Keeps one counter per key in KeyValueStore, stored as the current date joined to the count, so a
 * count written on an earlier date reads back as zero. AnalyticsReporter reads a count, tests it
 * with isBelowLimit and writes the incremented value.
 */
package app.usage.limit

import app.ad.storage.KeyValueStore
import app.util.text.helper.MiscHelper
import app.text.codec.cipher.impl.TextDecoder
import com.strings.codec.runtime.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyCounter {
    const val LIMIT = 10

    @JvmField
    val PREFS_KEY = TextDecoder.decode(byteArrayOf(), 172)

    /**
     * Formatted with the default locale on each call; a new day begins whenever this formatted
     * string changes.
     */
    private fun currentDate(): String =
        SimpleDateFormat(TextDecoder.decode(byteArrayOf(), 53), Locale.getDefault()).format(
            Date()
        )

    private fun normalize(key: String): String =
        MiscHelper.appendDecodedThenText(byteArrayOf(), 102, StringBuilder(), key)

    fun saveCount(key: String, value: Int): Boolean {
        KeyValueStore.putString(normalize(key), "${currentDate()}_$value")
        return true
    }

    // A stored count only counts for the day it was written; otherwise it reads as 0.
    fun readCount(key: String): Int {
        val stored = KeyValueStore.getString(normalize(key), "") ?: ""
        if (stored.isEmpty()) return 0
        val parts = stored.split(StringDecoder.decode(byteArrayOf(), 207))
        // Any malformed entry, including a non-numeric count below, reads as 0 rather than
        // failing.
        if (parts.size != 2) return 0
        if (currentDate() != parts[0]) return 0
        return parts[1].toIntOrNull() ?: 0
    }

    fun isWithinLimit(key: String): Boolean = isBelowLimit(readCount(key))

    fun isBelowLimit(count: Int): Boolean = count < LIMIT
}
