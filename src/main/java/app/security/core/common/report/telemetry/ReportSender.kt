package app.security.core.common.report.telemetry

import android.content.Context
import app.binding.timer.AnalyticsBridge

/** Sends a security finding as an analytics event. */
object ReportSender {
    @JvmStatic
    fun send(context: Context, event: String, payload: HashMap<String, String>) {
        AnalyticsBridge.logEvent(event, payload)
    }
}
