/*
 * Provides a TaggedLogger singleton whose tag sits in a mutable field, starts from a decoded
 * string and can be replaced at runtime.
 */
package app.util.build

import app.ad.log.TaggedLogger
import com.guard.strings.runtime.StringDecoder

object ValueHolder : TaggedLogger() {

    private var currentTag: String = StringDecoder.decode(byteArrayOf(), 123)

    override var tag: String
        get() = currentTag
        set(value) {
            currentTag = value
        }
}
