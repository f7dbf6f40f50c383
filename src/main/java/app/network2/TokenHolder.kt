/*
 * A shared TaggedLogger singleton whose tag is backed by a mutable field, so setting tag changes
 * it for every later caller.
 */
package app.network2

import app.ad.log.TaggedLogger
import com.OO.OoOO.o.OO

object TokenHolder: TaggedLogger() {
    private var token: String = OO.oo0oOoOO(byteArrayOf(), 110)
    override var tag: String
        get() = token
        set(value) {
            token = value
        }
}
