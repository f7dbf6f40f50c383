/*
 * Forwards OkHttp logging lines to the app log under a decoded tag, only while debug is enabled.
 */
package app.net.coroutines

import app.config.xml.AppConfig
import app.logging2.Logs
import app.util.text.codec.impl.TextDecoder
import okhttp3.logging.HttpLoggingInterceptor

class DebugLogSink : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        val tag = TextDecoder.decode(byteArrayOf(), 51)
        // Checked for each message, so a change to the flag applies at once.
        if (AppConfig.getInstance().debugEnabled) {
            Logs.info(tag, message)
        }
    }
}
