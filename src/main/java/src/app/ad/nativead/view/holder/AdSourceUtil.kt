/*
 * Logs the lifecycle of ad requests reported through SplashAdManager.AdParamCallback and forwards
 * selected statuses to analytics and tracking. Each status change builds one log line from a
 * request description, a status label and, for loaded ads only, payload details. Event statuses
 * are then sent twice through DelegatingSender, and shown ads whose id passes EventTracker2's
 * suffix check are registered with the tracker. Open failures and clicks are only logged. One
 * lazily created instance is shared through the companion object.
 */
package app.ad.nativead.view.holder

import app.ad.callback.ConditionCheck
import app.ad.tracking.DelegatingSender
import app.ads.loader.EventTracker2
import app.ads.loader.LogChannel
import app.ad.log.logMessage
import app.cache.request.IndexedEntry
import app.cache.request.ResourceKey
import app.util.codec.string.runtime.TextDecoder
import app.util.text.helper.TextBuilder
import app.mediation.ads.manager.AdOpenError
import ad.manager.AdRequest
import ad.manager.AdError2
import ad.manager.SplashAdManager
import com.strings.core.decoder.StringDecoder
import java.util.Locale

class AdSourceUtil : SplashAdManager.AdParamCallback {
    /**
     * Returns an empty string unless the status is STATUS_LOADED and the request has a report
     * payload. Each of endpoint, region, locale and token is added with its surrounding decoded
     * pieces only when it is non-null and non-empty. For example, a payload with only region set
     * yields the leading piece plus the region segment. The token gets no trailing piece, and the
     * whole builder is finished by TextBuilder.appendDecoded.
     */
    private fun detailFor(request: AdRequest?, type: Int): String {
        if (type != AdRequest.STATUS_LOADED) return ""
        val service = request?.reportPayload() ?: return ""
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(byteArrayOf(), 147))
        val endpoint = service.endpoint
        if (!endpoint.isNullOrEmpty()) {
            builder.append(TextDecoder.decodeText(byteArrayOf(), 30))
            builder.append(service.endpoint)
            builder.append(TextDecoder.decodeText(byteArrayOf(), 249))
        }
        val region = service.region
        if (!region.isNullOrEmpty()) {
            builder.append(StringDecoder.decode(byteArrayOf(), 17))
            builder.append(service.region)
            builder.append(StringDecoder.decode(byteArrayOf(), 243))
        }
        val locale = service.locale
        if (!locale.isNullOrEmpty()) {
            builder.append(StringDecoder.decode(byteArrayOf(), 247))
            builder.append(service.locale)
            builder.append(TextDecoder.decodeText(byteArrayOf(), 41))
        }
        val token = service.token
        if (!token.isNullOrEmpty()) {
            builder.append(TextDecoder.decodeText(byteArrayOf(), 227))
            builder.append(service.token)
        }
        return TextBuilder.appendDecoded(byteArrayOf(), 185, builder)
    }

    /**
     * The raw number is always appended in brackets, so an unmatched status such as 99 still
     * yields "[99]" with an empty label.
     */
    private fun typeName(type: Int): String {
        val name = when (type) {
            AdRequest.STATUS_REQUEST -> TextDecoder.decodeText(byteArrayOf(), 113)
            AdRequest.STATUS_LOADED -> TextDecoder.decodeText(byteArrayOf(), 49)
            AdRequest.STATUS_SHOWN -> StringDecoder.decode(byteArrayOf(), 153)
            AdRequest.STATUS_FAILED -> TextDecoder.decodeText(byteArrayOf(), 39)
            AdRequest.STATUS_EVENT -> TextDecoder.decodeText(byteArrayOf(), 138)
            AdRequest.STATUS_CLOSED -> TextDecoder.decodeText(byteArrayOf(), 54)
            AdRequest.STATUS_LOAD_ERROR -> TextDecoder.decodeText(byteArrayOf(), 151)
            AdRequest.STATUS_SHOW_ERROR -> TextDecoder.decodeText(byteArrayOf(), 157)
            else -> ""
        }
        return "$name[$type]"
    }

    /**
     * Only STATUS_EVENT with a non-null request is reported. Two separate events keyed by eventKey
     * are sent, each with its own prefix: one carries the PRIMARY params and one the SECONDARY
     * params.
     */
    private fun reportCallbacks(request: AdRequest?, type: Int) {
        if (request == null || type != AdRequest.STATUS_EVENT) return
        DelegatingSender.getInstance()
            .reportEvent(
                TextBuilder.appendDecodedText(
                    byteArrayOf(), 39,
                    StringBuilder().append(StringDecoder.decode(byteArrayOf(), 156)).append(request.eventKey())
                ),
                request.eventParams(AdRequest.ParamKind.PRIMARY)
            )
        DelegatingSender.getInstance()
            .reportEvent(
                TextBuilder.appendDecoded(
                    byteArrayOf(), 51,
                    StringBuilder().append(StringDecoder.decode(byteArrayOf(), 14)).append(request.eventKey())
                ),
                request.eventParams(AdRequest.ParamKind.SECONDARY)
            )
    }

    /**
     * A null request yields a single decoded piece instead of failing. Otherwise the fields are
     * appended in a fixed order.
     */
    private fun requestDescription(request: AdRequest?): String {
        if (request == null) return TextDecoder.decodeText(byteArrayOf(), 249)
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(byteArrayOf(), 211))
        builder.append(request.sourceName())
        builder.append(TextDecoder.decodeText(byteArrayOf(), 225))
        builder.append(request.type)
        builder.append(TextDecoder.decodeText(byteArrayOf(), 163))
        builder.append(request.adId())
        builder.append(StringDecoder.decode(byteArrayOf(), 167))
        // Lowercasing uses the device's default locale, so the text can differ between locales.
        builder.append(request.adFormat().lowercase(Locale.getDefault()))
        builder.append(TextDecoder.decodeText(byteArrayOf(), 197))
        builder.append(request.placement())
        builder.append(StringDecoder.decode(byteArrayOf(), 56))
        builder.append(request.requestIndex())
        return builder.toString()
    }

    /**
     * Steps run in order: the line is logged first, then event callbacks are reported, then shown
     * ads are registered.
     */
    override fun onAdStatusChanged(request: AdRequest?, status: Int) {
        val line = "${requestDescription(request)} ${typeName(status)} ${detailFor(request, status)}"
        LogChannel.logMessage(
            StringDecoder.decode(byteArrayOf(), 178),
            TextBuilder.concatDecoded(byteArrayOf(), 171, StringBuilder(), line)
        )
        reportCallbacks(request, status)
        // These are read into nullable locals so the condition below can smart-cast them to
        // non-null.
        val service = request?.sourceName()
        val id = request?.adId()
        val type = request?.type
        // A shown ad is handed to the tracker when its id qualifies
        if (status == AdRequest.STATUS_SHOWN && request != null && service != null && id != null && type != null) {
            if (EventTracker2.getInstance().hasValidSuffix(id)) {
                val placement = request.placement()
                val token = request.requestIndex()
                // The entry is keyed by placement plus ResourceKey(service, type, id), and
                // refCount takes the request index.
                val entry = IndexedEntry(placement, ResourceKey(service, type, id))
                entry.refCount = token
                // apply calls request.isValid() each time it runs, so the result reflects the
                // request's state at that moment, not at registration.
                entry.pending = object : ConditionCheck<Boolean> {
                    override fun apply(): Boolean = request.isValid()
                }
                EventTracker2.getInstance().register(entry)
            }
        }
    }

    override fun onAdOpenFail(request: AdRequest?, error: AdOpenError?, payload: AdError2?) {
        // NOT_READY is logged under its own tag with no payload. Every other error appends payload
        // JSON, which prints "null" when payload is null.
        if (error == AdOpenError.NOT_READY) {
            LogChannel.logMessage(
                StringDecoder.decode(byteArrayOf(), 24),
                StringDecoder.decode(byteArrayOf(), 139) + requestDescription(request)
            )
        } else {
            LogChannel.logMessage(
                TextDecoder.decodeText(byteArrayOf(), 29),
                "${TextDecoder.decodeText(byteArrayOf(), 190)}${requestDescription(request)}${StringDecoder.decode(byteArrayOf(), 137)}${payload?.toJson()}"
            )
        }
    }

    /**
     * Native loads produce no log or report.
     */
    override fun onAdNativeLoaded(request: AdRequest?) {
    }

    override fun onAdClicked(request: AdRequest?) {
        LogChannel.logMessage(
            TextDecoder.decodeText(byteArrayOf(), 201),
            StringDecoder.decode(byteArrayOf(), 91) + requestDescription(request)
        )
    }

    companion object {
        /**
         * Kotlin's default synchronized lazy creates the shared instance once, on first access,
         * even across threads.
         */
        private val instanceHolder = lazy { AdSourceUtil() }

        val instance: AdSourceUtil
            get() = instanceHolder.value

        @JvmField
        val key: String = StringDecoder.decode(byteArrayOf(), 42)
    }
}
