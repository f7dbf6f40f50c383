package app.ad.store

import app.ad.log.TaggedLogger
import com.strings.codec.runtime.StringDecoder

object StringStore : TaggedLogger() {
    override var tag: String = StringDecoder.decode(byteArrayOf(), 217)
}
