/*
 * Sends ad-related events to a log line and to the AdSourceUtil singleton. reportEvent starts from
 * device info returned by DeviceInfo.collectInfo(false), adds the caller's entries, logs the event
 * name with that map, then passes both to AdSourceUtil.event with AppContext.context. The three
 * integer reporters pass the number as a string to finishLevel, failLevel or startLevel, and send
 * reports an event with no extra entries.
 */
package app.analytics

import app.network2.AppContext
import app.ad.tracking.AdEventReporter
import app.diagnostics.device.DeviceInfo
import app.network2.TokenHolder
import app.ad.log.logEvent
import tracking.dispatch.AdSourceUtil
import app.util.codec.strings.runtime.TextDecoder
import app.util.text.helper.TextBuilder
import com.strings.encoded.runtime.StringDecoder

class EventTracker : AdEventReporter {

    companion object {
        @JvmField
        val label = TextDecoder.decode(byteArrayOf(), 60)
    }

    override fun reportEvent(eventName: String, info: Map<String, String>) {
        val baseSet = DeviceInfo.collectInfo(false)
        if (info.isNotEmpty()) {
            // Caller entries go in after the device info, so a key present in both keeps the
            // caller's value.
            baseSet.putAll(info)
        }
        TokenHolder.logEvent(
            TextDecoder.decode(byteArrayOf(), 121),
            TextBuilder.builderOf(eventName)
                .append(StringDecoder.decode(byteArrayOf(), 235))
                .append(baseSet)
                .toString()
        )
        AdSourceUtil.getInstance().event(AppContext.context, eventName, baseSet)
    }

    override fun reportCode(code: Int) {
        AdSourceUtil.getInstance().finishLevel(code.toString(), "")
    }

    override fun reportType(type: Int) {
        AdSourceUtil.getInstance().failLevel(type.toString(), "")
    }

    override fun reportStatus(status: Int) {
        AdSourceUtil.getInstance().startLevel(status.toString())
    }

    override fun send(event: String) {
        reportEvent(event, HashMap())
    }
}
