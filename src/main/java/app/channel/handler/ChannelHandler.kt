/*
 * Handles ad-load callbacks from AdRequestManager for one ResourceKey, logs each event under a tag
 * built from the key's name, and turns callbacks into AdStatus requests. Construction schedules
 * the key's default timeout from RequestConfig. onClose may wrap the request in a NativeAdHolder
 * for AdPreloadManager and then requests CLOSE. onFinished and onTimeout both end with FINISH. The
 * load and failure callbacks only log.
 */
package app.channel.handler

import ad.manager.AdRequest
import ad.manager.AdRequestManager
import ad.manager.AdError2
import app.ad.log.log
import ad.preload.cache.AdPreloadManager
import ads.nativead.view.holder.AdStatus
import ads.nativead.view.holder.NativeAdHolder
import app.ad.log.TaggedLogger
import app.ad.store.StringStore
import app.ads.loader.RequestConfig
import app.cache.request.ResourceKey
import app.net.request.RequestHelper
import app.util.strings.codec.internal.TextDecoder
import app.util.text.helper.MiscHelper
import com.shared.strings.codec.StringDecoder

open class ChannelHandler(private val resourceKey: ResourceKey) : ComponentBase(),
    AdRequestManager.AdLoadCallback {
    /**
     * The tag ends with the key's name and a closing bracket, so every log line from this handler
     * names its resource.
     */
    private val tag = StringDecoder.decode(byteArrayOf(), 240) + resourceKey.name + "]"

    init {
        // Runs in init, so the timeout starts when the handler is built, before any callback
        // arrives, and its length depends on the key.
        schedule(RequestConfig.getInstance().getDefaultTimeout(resourceKey))
    }

    override fun onClose(adRequest: AdRequest?) {
        StringStore.Instance.log(
            tag,
            MiscHelper.appendDecodedOnlyResult(byteArrayOf(), 188, StringBuilder().append(TextDecoder.decode(byteArrayOf(), 151)).append(getState()).append(TextDecoder.decode(byteArrayOf(), 251)).append(getElapsedMillis()))
        )

        // info may be null; the ?. chains then log null fields instead of throwing.
        val info = AdRequestManager.shared().findAdInfo(adRequest)
        StringStore.Instance.log(
            tag,
            MiscHelper.appendStringAndChar(StringBuilder().append(StringDecoder.decode(byteArrayOf(), 124)).append(info).append(TextDecoder.decode(byteArrayOf(), 50)).append(info?.request?.adId).append(StringDecoder.decode(byteArrayOf(), 159)), info?.request?.placement(), ']')
        )
        // A null adRequest skips this block. Otherwise the request is dispatched as LOADED and
        // cached under resourceKey.value only when isUrlBlocked returns true for the key's type.
        if (adRequest != null && RequestHelper
                .isUrlBlocked(resourceKey.type)
        ) {
            RequestHelper.dispatchEvent(adRequest, AdStatus.LOADED)
            val nativeAdHolder = NativeAdHolder(resourceKey, adRequest)
            AdPreloadManager.getInstance().addAd(resourceKey.value, nativeAdHolder)
        }

        // Report the close unless sync, open and close states are all set
        if (!isStateSync() || !isStateOpen() || !isStateClose()) {
            requestState(AdStatus.CLOSE)
        }
    }

    override fun onFinished() {
        StringStore.Instance.log(
            tag,
            MiscHelper.appendDecodedOnlyResult(byteArrayOf(), 2, StringBuilder().append(StringDecoder.decode(byteArrayOf(), 119)).append(getElapsedMillis()))
        )
        // DELETE goes out only when the sync state is unset, while FINISH always follows, and
        // cancel() comes after both requests.
        if (!isStateSync()) {
            requestState(AdStatus.DELETE)
        }
        requestState(AdStatus.FINISH)
        cancel()
    }

    override fun onTimeout() {
        StringStore.Instance.log(
            tag,
            StringDecoder.decode(byteArrayOf(), 231)
        )
        // Unlike onFinished, DELETE here is unconditional, carries a reason argument, and no
        // cancel() follows.
        requestState(AdStatus.DELETE, TextDecoder.decode(byteArrayOf(), 42))
        requestState(AdStatus.FINISH)

    }

    override fun onLoaded() {
        StringStore.Instance.log(
            tag,
            MiscHelper.appendDecodedOnlyResult(byteArrayOf(), 95, StringBuilder().append(TextDecoder.decode(byteArrayOf(), 165)).append(getElapsedMillis()))
        )
    }

    override fun onLoadFailed(report: AdError2?) {
        StringStore.Instance.log(
            tag,
            StringBuilder().append(TextDecoder.decode(byteArrayOf(), 66)).append(report?.toJson()).toString()
        )
    }

    /**
     * A null request or report is still logged; report?.toJson() appends null.
     */
    override fun onShowFailed(adRequest: AdRequest?, report: AdError2?) {
        StringStore.Instance.log(
            tag,
            StringBuilder().append(TextDecoder.decode(byteArrayOf(), 130)).append(RequestHelper.describeRequest(adRequest)).append(StringDecoder.decode(byteArrayOf(), 107))
                .append(report?.toJson())
                .toString()
        )
    }
}
