/*
 * Defines a closed set of four kinds, each with a numeric id and a label, and maps an int id back
 * to its kind.
 */
package app.binding4

import com.guard.runtime.strings.StringDecoder
import app.util.codec.strings.StringCodec

sealed class Kind(val id: Int, val label: String) {
    object SingleKind : Kind(1, StringDecoder.decode(byteArrayOf(), 0))
    object DoubleKind : Kind(2, StringCodec.decode(byteArrayOf(), 10))
    object TripleKind : Kind(3, StringCodec.decode(byteArrayOf(), 252))
    /**
     * Id 0 and an empty label mark the fallback case that fromId returns for any unmatched id.
     */
    object NoneKind : Kind(0, "")
    companion object {
        // Ids without a matching kind fall back to NoneKind.
        fun fromId(id: Int): Kind = when (id) {
            SingleKind.id -> SingleKind
            DoubleKind.id -> DoubleKind
            TripleKind.id -> TripleKind
            else -> NoneKind
        }
    }
}
