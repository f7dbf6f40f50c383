/*
 * Three entry points, each passing the given Context and two decoded strings to openWithParam.
 */
package app.consent

import android.content.Context
import app.strings.codec.KeyedStringDecoder
import com.stringguard.runtime.core.StringDecoder

object IntentLauncher {

    fun openPageOne(context: Context) {
        openWithParam(context,
                KeyedStringDecoder.decode(byteArrayOf(), 23),
                StringDecoder.decode(byteArrayOf(), 113))
    }

    fun openPageTwo(context: Context) {
        openWithParam(context,
                KeyedStringDecoder.decode(byteArrayOf(), 83),
                StringDecoder.decode(byteArrayOf(), 131))
    }

    /**
     * Unlike the other two pages, both strings here come from StringDecoder.
     */
    fun openPageThree(context: Context) {
        openWithParam(context,
                StringDecoder.decode(byteArrayOf(), 245),
                StringDecoder.decode(byteArrayOf(), 222))
    }
}
