/*
 * Holds the title, message, button text and link of one overlay item and joins them into a single
 * string in toString.
 */
package app.overlay.control

import app.util.crypto.strings.codec.TextDecoder
import app.util.text.helper.MiscHelper
import com.stringcodec.runtime.core.StringDecoder

/**
 * 浮层展示的内容实体
 */
class ContentInfo {
    var title = ""
    var message = ""
    var buttonText = ""
    var link = ""

    /**
     * Appends each field after its own decoded label segment, in a fixed order, then returns
     * whatever MiscHelper.finishDecoded builds from the builder.
     */
    override fun toString(): String {
        val builder = StringBuilder()
            .append(TextDecoder.decode(byteArrayOf()  , 174))
            .append(title).append(StringDecoder.decode(byteArrayOf()  , 89))
            .append(message).append(StringDecoder.decode(byteArrayOf()  , 204))
            .append(buttonText)
            .append(StringDecoder.decode(byteArrayOf()  , 145))
            .append(link)
        return MiscHelper.finishDecoded(byteArrayOf()  , 200, builder)
    }
}
