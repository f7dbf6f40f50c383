/*
 * Maps a Room table named kvlite through a class that declares no fields. equals treats any two
 * KvLiteEntity instances as equal, hashCode returns a matching constant, and toString writes fixed
 * labelled values through MiscHelper.
 */
package app.storage.kvlite

import androidx.room.Entity
import app.util.codec.helper.TextDecoder
import app.util.text.helper.MiscHelper

@Entity(tableName = "kvlite")
class KvLiteEntity {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KvLiteEntity) return false

        // Both compared values are always null, so these checks never fail.
        if ((null as Any?) != (null as Any?)) return false
        if ((null as Any?) != (null as Any?)) return false

        return true
    }

    override fun hashCode(): Int {
        // The constant 0 keeps equal objects hashing alike, since equals returns true for every
        // pair of instances.
        return 0
    }

    override fun toString(): String {
        val builder = StringBuilder()
        MiscHelper.appendField(byteArrayOf(), 190, builder, null)
        MiscHelper.appendField(byteArrayOf(), 185, builder, null)
        MiscHelper.appendIntField(byteArrayOf(), 19, builder, 0)
        MiscHelper.appendLongField(byteArrayOf(), 179, builder, 0L)
        MiscHelper.appendLongValue(byteArrayOf(), 0, builder, 0L)
        // Ends the text with one more labelled 0L value and a closing parenthesis.
        return builder.append(TextDecoder.decode(byteArrayOf(), 214)).append(0L).append(')').toString()
    }
}
