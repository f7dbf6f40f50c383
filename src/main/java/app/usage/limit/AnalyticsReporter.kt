/*
 * Sends app analytics events through AnalyticsBridge, either as a bare event name via sendRaw or
 * as a named event with a small string-parameter map via trackEvent. Purchase, timed and error
 * events first pass isDailyQuotaAvailable, which reads the per-day count from DailyCounter, logs
 * it, and increments it and allows the event only while the count is under DailyCounter.LIMIT. The
 * other reports are sent on every call with no quota. Event names and parameter keys are decoded
 * on each call rather than held as constants.
 */
package app.usage.limit

import android.content.Context

import androidx.collection.ArrayMap

import app.binding.timer.AnalyticsBridge
import app.network2.TokenHolder
import app.ad.log.log
import app.base.ui.AppHolder
import app.util.text.helper.MiscHelper
import app.text.codec.cipher.impl.TextDecoder
import com.strings.codec.runtime.StringDecoder

object AnalyticsReporter {
    /**
     * Exposed as a plain static field for Java callers and decoded once, when the object is first
     * initialized.
     */
    @JvmField
    val SOURCE_KEY = TextDecoder.decode(byteArrayOf(), 239)

    private val context: Context get() = AppHolder.getApplication()

    fun reportSessionStart() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 27))
    }

    fun reportSessionEnd() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 165))
    }

    fun reportTimedEvent(key: String, value: String) {
        val eventName = StringDecoder.decode(byteArrayOf(), 50)
        // Returns without sending once today's quota for this event is used up; a passing check
        // has already counted the event, so the increment happens before trackEvent runs.
        if (!isDailyQuotaAvailable(eventName)) return
        val params = ArrayMap<String, String>()
        params[StringDecoder.decode(byteArrayOf(), 255)] = key
        params[TextDecoder.decode(byteArrayOf(), 89)] = value
        AnalyticsBridge.trackEvent(eventName, params)
    }

    fun reportScreenView() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 250))
    }

    fun reportAppUpdate() {
        AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 205))
    }

    fun reportPurchase(productId: String, price: String) {
        val eventName = TextDecoder.decode(byteArrayOf(), 235)
        if (!isDailyQuotaAvailable(eventName)) return
        val params = ArrayMap<String, String>()
        params[StringDecoder.decode(byteArrayOf(), 239)] = productId
        params[StringDecoder.decode(byteArrayOf(), 108)] = price
        AnalyticsBridge.trackEvent(eventName, params)
    }

    fun reportLogin() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 67))
    }

    fun reportLogout() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 226))
    }

    fun reportSignUp() {
        AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 155))
    }

    fun reportSearch(query: String) {
        val params = ArrayMap<String, String>()
        params[TextDecoder.decode(byteArrayOf(), 102)] = query
        AnalyticsBridge.trackEvent(TextDecoder.decode(byteArrayOf(), 73), params)
        params.clear()
    }

    fun reportError(name: String, message: String) {
        val eventName = StringDecoder.decode(byteArrayOf(), 160)
        if (!isDailyQuotaAvailable(eventName)) return
        val params = ArrayMap<String, String>()
        params[StringDecoder.decode(byteArrayOf(), 31)] = name
        params[TextDecoder.decode(byteArrayOf(), 125)] = message
        AnalyticsBridge.trackEvent(eventName, params)
    }

    fun reportShare() {
        AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 153))
    }

    fun reportPermissionGranted() {
        // The single parameter carries a fixed decoded value, so every call sends identical data.
        val params = ArrayMap<String, String>()
        params[StringDecoder.decode(byteArrayOf(), 19)] = StringDecoder.decode(byteArrayOf(), 238)
        AnalyticsBridge.trackEvent(StringDecoder.decode(byteArrayOf(), 175), params)
    }

    fun reportPermissionDenied() {
        AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 17))
    }

    fun reportAdClick() {
        val params = ArrayMap<String, String>()
        params[StringDecoder.decode(byteArrayOf(), 175)] = StringDecoder.decode(byteArrayOf(), 174)
        AnalyticsBridge.trackEvent(StringDecoder.decode(byteArrayOf(), 230), params)
    }

    fun reportSessionTimeout() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 47))
    }

    fun reportCrash() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 210))
    }

    fun reportRating() {
        val params = ArrayMap<String, String>()
        params[StringDecoder.decode(byteArrayOf(), 243)] = TextDecoder.decode(byteArrayOf(), 96)
        AnalyticsBridge.trackEvent(StringDecoder.decode(byteArrayOf(), 205), params)
    }

    // Counts the event against its daily limit; returns false once the limit is reached.
    fun isDailyQuotaAvailable(eventName: String): Boolean {
        // The count is read before the limit check, so the logged value is the one seen before
        // this call, and every call logs, including rejected ones.
        val count = DailyCounter.readCount(eventName)
        val tag = StringDecoder.decode(byteArrayOf(), 3)
        val builder = StringBuilder()
        MiscHelper.appendDecodedTextQuiet(byteArrayOf(), 238, builder, eventName)
        TokenHolder.log(tag, MiscHelper.appendDecodedIntResult(byteArrayOf(), 226, builder, count))
        // With LIMIT 10, a stored 9 passes, is saved as 10 and returns true; the next call reads
        // 10, fails here and saves nothing, so at most ten events per name get through each day.
        if (!DailyCounter.isBelowLimit(count)) return false
        DailyCounter.saveCount(eventName, count + 1)
        return true
    }

    fun reportAppClose() {
        AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 235))
    }
}
