package app.banner

import com.strings.codec.runtime.StringDecoder

data class ItemInfo(
    val title: String,
    val index: Int,
    val url: String,
    val label: String
) {

    override fun toString(): String =
        StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 100)).append(title)
            .append(StringDecoder.decode(byteArrayOf(), 146)).append(index)
            .append(StringDecoder.decode(byteArrayOf(), 186)).append(url)
            .append(StringDecoder.decode(byteArrayOf(), 141)).append(label)
            .append(')')
            .toString()
}
