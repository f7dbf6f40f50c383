package app.startup.core.common.log

import app.logging2.Logs
import app.security.strings.codec.core.StringCipher

/**
 * Tagged log writer; each call joins the tag and the text with a space.
 */
object Logger2 {

    private val logWriter = Logs.getTagLogger(StringCipher.decrypt(byteArrayOf(), 206))

    fun getLogWriter() = logWriter

    fun info(tag: String, text: String) {
        logWriter.warn("$tag $text")
    }

    fun warn(tag: String, text: String) {
        logWriter.verbose("$tag $text")
    }

    fun debug(tag: String, text: String) {
        logWriter.verboseShort("$tag $text")
    }

    fun error(tag: String, text: String) {
        logWriter.infoShort("$tag $text")
    }
}
