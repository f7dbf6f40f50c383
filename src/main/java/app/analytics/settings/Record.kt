/*
 * Holds an id with an optional name and an optional value of type T. One factory builds a
 * value-less record, the other a record with only a value, under UNSET and a fixed name. toString
 * joins decoded separators with the three fields.
 */
package app.analytics.settings

import com.strings.encoded.runtime.StringDecoder

data class Record<T>(
    val mId: Int,
    val mName: String? = null,
    val mValue: T? = null
) {

    companion object {
        const val UNSET = 0
        const val INVALID_ID = -0x1

        /**
         * With no arguments this gives id INVALID_ID (-1), no name and a null value.
         */
        fun <T> create(id: Int = INVALID_ID, name: String? = null): Record<T> =
            Record(id, name, null)

        fun <T> createWithValue(value: T): Record<T> =
            Record(
                UNSET,
                StringDecoder.decode(byteArrayOf(), 129),
                value
            )
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 113) +
                mId + StringDecoder.decode(byteArrayOf(), 150) +
                mName + StringDecoder.decode(byteArrayOf(), 239) + mValue + ")"
    }
}
