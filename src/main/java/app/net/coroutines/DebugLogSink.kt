package app.net.coroutines

import app.databinding.state.AppState
import app.logging.impl.writer.base.Logger
import app.util.text.codec.impl.TextDecoder
import oOOOOo0O.oOoOoOO.oo0oOoOO.oOoOoOO_2

class DebugLogSink : oOoOoOO_2 {

    override fun oo0oOoOO(message: String) {
        val tag = TextDecoder.decode(byteArrayOf(), 51)
        if (AppState.isDebug) {
            Logger.instance.log(tag, message)
        }
    }
}
