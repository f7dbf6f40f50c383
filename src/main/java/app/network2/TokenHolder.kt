package app.network2

import app.ad.log.TaggedLogger
import com.OO.OoOO.o.OO

object TokenHolder: TaggedLogger() {
    private var token: String = OO.oo0oOoOO(byteArrayOf(), 110)
    override fun getTag(): String {
        return token
    }
    override fun setTag(value: String) {
        token = value
    }
}
