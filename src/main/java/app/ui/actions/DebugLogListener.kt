/*
 * Writes a decoded label followed by the request's duration to the app log whenever a request
 * reports its result.
 */
package app.ui.actions

import app.request.RequestBuilder
import app.request.ResultListener
import app.strings.protection.runtime.codec.impl.StringCodec
import app.databinding.state.AppLog2 as AppLog

object DebugLogListener : ResultListener {
    override fun onResult(result: RequestBuilder) {
        AppLog.log(StringCodec.decode(byteArrayOf(), 207)+ result.duration) }
}
