package app.cache.request

import app.ad.callback.ConditionCheck
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper

/**
 * An index paired with a [ResourceKey]; only these two take part in equality.
 */
data class IndexedEntry(
    val index: Int,
    val entry: ResourceKey,
) {
    /** Reference count; always starts at 0. */
    var refCount = 0

    /** Pending callback for this entry; null when none is set. */
    var pending: ConditionCheck<Boolean>? = null

    override fun toString(): String = MiscHelper.appendDecodedOnly(
        byteArrayOf(),
        64,
        StringBuilder().apply {
            append(TextDecoder.decode(byteArrayOf(), 100))
            append(index)
            append(TextDecoder.decode(byteArrayOf(), 235))
            append(entry)
        }
    )
}
