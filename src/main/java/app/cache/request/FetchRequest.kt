package app.cache.request

import androidx.lifecycle.LifecycleOwner
import app.ad.render.AdRenderer
import app.overlay.control.ActionIds
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.support.strings.codec.StringDecoder
import java.util.HashMap

/**
 * A single ad request.
 *
 * Construction takes [key], [owner], [defaultEntry], [timestamp] and [maxAttempts]; these
 * alone take part in equality. Every other field is a mutable var set after construction.
 */
data class FetchRequest(
    /** Identity key naming the entry being fetched. */
    val key: String,

    var owner: LifecycleOwner? = null,

    var defaultEntry: AdRenderer? = null,

    /** 0 before set. */
    var timestamp: Long = 0L,

    /** 0 before set. */
    var maxAttempts: Int = 0,
) {
    var priority: Int = 0

    var state: Int = 0

    /** Optional override parameters; null unless set directly or via [putPair]. */
    var params: HashMap<String, String>? = null

    var cacheSlot: ActionIds? = null

    var depth: Int = 0

    var primaryEntry: AdRenderer? = null

    var fallbackEntry: AdRenderer? = null

    var currentEntry: AdRenderer? = null

    var label: String = ""

    /**
     * Stores the two values under two fixed keys in [params], creating the map if absent.
     */
    fun putPair(entryKey: String, entryValue: String) {
        if (params == null) params = HashMap()
        params?.put(StringDecoder.decode(byteArrayOf(), 119), entryKey)
        params?.put(TextDecoder.decode(byteArrayOf(), 202), entryValue)
    }

    override fun toString(): String = MiscHelper.appendIntCharResult(
        StringBuilder().apply {
            append(TextDecoder.decode(byteArrayOf(), 172))
            append(key)
            append(TextDecoder.decode(byteArrayOf(), 5))
            append(owner != null)
            append(StringDecoder.decode(byteArrayOf(), 123))
            append(defaultEntry != null)
            append(TextDecoder.decode(byteArrayOf(), 40))
            append(timestamp)
            append(StringDecoder.decode(byteArrayOf(), 34))
            append(maxAttempts)
            append(StringDecoder.decode(byteArrayOf(), 32))
            append(label)
            append(TextDecoder.decode(byteArrayOf(), 74))
        },
        depth,
        ')',
    )
}
