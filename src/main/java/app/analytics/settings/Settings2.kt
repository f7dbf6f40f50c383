/*
 * Process-wide holder of the debugEnabled flag, created lazily on the first getInstance call.
 */
package app.analytics.settings

import app.util.codec.strings.runtime.TextDecoder

class Settings2 private constructor() {

    var debugEnabled: Boolean = false

    companion object {
        private val lazyInstance: Settings2 by lazy { Settings2() }

        @JvmField
        val label = TextDecoder.decode(byteArrayOf(), 100)

        @JvmStatic
        fun getInstance(): Settings2 {
            return lazyInstance
        }
    }

}
