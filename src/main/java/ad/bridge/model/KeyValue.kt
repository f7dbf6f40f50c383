/*
 * Holds an immutable type and content pair and gives it a custom text form.
 */
package ad.bridge.model

import app.util.build.concat.StringConcat
import app.util.text.helper.MiscHelper
import com.guard.strings.runtime.StringDecoder

data class KeyValue(val type: String, val content: String) {
    override fun toString(): String {
        // Builds the decoded prefix, the type and a decoded separator, then passes that builder,
        // the content and ')' to appendWithChar.
        return StringConcat.appendWithChar(
            StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 49))
                .append(type)
                .append(MiscHelper.decode(byteArrayOf(), 56)),
            content,
            ')'
        )
    }
}
