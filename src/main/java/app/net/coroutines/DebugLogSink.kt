package app.net.coroutines

import app.databinding.state.AppState
import app.logging.impl.writer.base.Logger
import app.util.text.codec.impl.TextDecoder
import okhttp3.logging.HttpLoggingInterceptor

class DebugLogSink : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        val tag = TextDecoder.decode(byteArrayOf(), 51)
        if (AppState.isDebug) {
            Logger.instance.log(tag, message)
        }
    }
}
