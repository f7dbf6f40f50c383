/*
 * Room entity for one kvlite row keyed by a string, holding an optional text, an int, a long, and
 * creation and update times in milliseconds. The int also serves as a boolean flag.
 */
package app.cache.store.impl

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.strings.codec.core.StringDecoder
import app.util.text.helper.MiscHelper
import com.strings.codec.text.TextDecoder

@Entity(tableName = "kvlite")
data class KeyValueEntity(
    @PrimaryKey
    @ColumnInfo(name = "keys")
    val key: String,

    @ColumnInfo(name = "text1", defaultValue = "''")
    var text: String? = null,

    @ColumnInfo(name = "int1",defaultValue = "0")
    var intValue: Int = 0,

    @ColumnInfo(name = "int2",defaultValue = "0")
    var longValue: Long = 0,

    @ColumnInfo(name = "created_at",defaultValue = "0")
    var createdAt: Long = 0,

    @ColumnInfo(name = "update_at",defaultValue = "0")
    var updatedAt: Long = 0
) {
    /**
     * Any nonzero intValue reads as true, while setFlag writes only 1 or 0.
     */
    fun isFlag(): Boolean = intValue != 0

    fun setFlag(flag: Boolean) {
        intValue = if (flag) 1 else 0
    }

    /**
     * Alternates decoded label strings with each field, then hands the builder, updatedAt and a
     * closing parenthesis to a helper that produces the final text.
     */
    override fun toString(): String {
        return MiscHelper.appendLongCharResult(
            StringBuilder()
                .append(TextDecoder.decode(byteArrayOf(), 155))
                .append(key)
                .append(StringDecoder.decode(byteArrayOf(), 254))
                .append(text)
                .append(TextDecoder.decode(byteArrayOf(), 107))
                .append(intValue)
                .append(StringDecoder.decode(byteArrayOf(), 27))
                .append(longValue)
                .append(StringDecoder.decode(byteArrayOf(), 67))
                .append(createdAt)
                .append(TextDecoder.decode(byteArrayOf(), 224)),
            updatedAt,
            ')'
        )
    }
}
