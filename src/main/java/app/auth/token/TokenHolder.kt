/*
 * One shared TaggedLogger whose tag is a var set at first access from StringDecoder.decode.
 */
package app.auth.token

import app.ad.log.TaggedLogger
import com.text.codec.strings.StringDecoder

object TokenHolder : TaggedLogger() {
    override var tag: String = StringDecoder.decode(byteArrayOf(), 15)
}
