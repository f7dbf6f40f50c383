/*
 * Logs a decoded label joined with the request's duration; startActivity passes this listener when
 * opening a link.
 */
package app.ui.actions

import app.request.RequestBuilder
import app.request.ResultListener
import app.databinding.state.AppLog2 as AppLog
import com.textcodec.decoding.runtime.StringDecoder

object LogListener : ResultListener {
    override fun onResult(result: RequestBuilder) {
        AppLog.log(StringDecoder.decode(byteArrayOf(), 30)+ result.duration); }
}
