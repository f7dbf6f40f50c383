package app.crash

import app.ad.log.TaggedLogger
import com.encoded.strings.runtime.StringDecoder

/**
 * Logger whose tag can be replaced at runtime.
 */
object ErrorReporter : TaggedLogger() {
    private var reportText: String = StringDecoder.decode(byteArrayOf(), 134)

    override fun setTag(tag: String) {
        reportText = tag
    }

    override fun getTag(): String {
        return reportText
    }
}
