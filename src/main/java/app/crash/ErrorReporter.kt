package app.crash

import app.ad.log.TaggedLogger
import com.encoded.strings.runtime.StringDecoder

/**
 * Logger whose tag can be replaced at runtime.
 */
object ErrorReporter : TaggedLogger() {
    private var reportText: String = StringDecoder.decode(byteArrayOf(), 134)

    override var tag: String
        get() = reportText
        set(value) {
            reportText = value
        }
}
