package app.ad.store

import app.ad.log.TaggedLogger
import com.strings.codec.runtime.StringDecoder

object StringStore : TaggedLogger() {
    override var tag: String = StringDecoder.decode(byteArrayOf(), 217)

    /** The one logger, as its callers name it. */
    val Instance: StringStore get() = this
}
