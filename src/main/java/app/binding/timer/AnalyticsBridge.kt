package app.binding.timer

import app.report.AdManager
import com.umeng.analytics.MobclickAgent

/**
 * The app's analytics events, handed on to the analytics SDK with the application's context.
 * Events sent before the application is attached are dropped.
 */
object AnalyticsBridge {

    @JvmStatic
    fun sendRaw(eventName: String) {
        val context = AdManager.getManager().context ?: return
        MobclickAgent.onEvent(context, eventName)
    }

    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, Any?>) {
        val context = AdManager.getManager().context ?: return
        val values = HashMap<String, Any>()
        params.forEach { (key, value) -> if (value != null) values[key] = value }
        MobclickAgent.onEventObject(context, eventName, values)
    }

    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, Any?>) = logEvent(eventName, params)

    /** An event without a name is dropped, and so are the values without a key. */
    @JvmStatic
    fun report(eventName: String?, params: Map<String?, Any?>) {
        logEvent(eventName ?: return, params.filterKeys { it != null }.mapKeys { it.key!! })
    }
}
