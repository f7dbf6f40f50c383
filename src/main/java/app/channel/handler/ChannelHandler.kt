package app.channel.handler

import ad.manager.AdRequest
import ad.manager.AdRequestManager
import ad.manager.ReportPayload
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

class ChannelHandler(private val resourceKey: ResourceKey) : ComponentBase(),
    AdRequestManager.AdLoadCallback {
    private val tag = StringDecoder.decode(byteArrayOf(), 240) + resourceKey.name + "]"

    init {
        scheduleTimeout(RequestConfig.getInstance().getDefaultTimeout(resourceKey))
    }

    override fun onClose(adRequest: AdRequest?) {
        TaggedLogger.log(
            StringStore.Instance,
            tag,
            MiscHelper.appendDecodedOnlyResult(byteArrayOf(), 188, StringBuilder().append(TextDecoder.decode(byteArrayOf(), 151)).append(state).append(TextDecoder.decode(byteArrayOf(), 251)).append(elapsedMillis))
        )

        val info = AdRequestManager.shared().findAdInfo(adRequest)
        TaggedLogger.log(
            StringStore.Instance,
            tag,
            MiscHelper.appendStringAndChar(StringBuilder().append(StringDecoder.decode(byteArrayOf(), 124)).append(info).append(TextDecoder.decode(byteArrayOf(), 50)).append(info?.adId).append(StringDecoder.decode(byteArrayOf(), 159)), info?.placement, ']')
        )
        if (adRequest != null && RequestHelper
                .isUrlBlocked(resourceKey.type)
        ) {
            RequestHelper.dispatchEvent(adRequest, AdStatus.LOADED)
            val nativeAdHolder = NativeAdHolder(resourceKey, adRequest)
            AdPreloadManager.getInstance().addAd(resourceKey.value, nativeAdHolder)
        }

        // Report the close unless sync, open and close states are all set
        if (!isStateSync || !isStateOpen || !isStateClose) {
            requestState(AdStatus.CLOSE)
        }
    }

    override fun onFinished() {
        TaggedLogger.log(
            StringStore.Instance,
            tag,
            MiscHelper.appendDecodedOnlyResult(byteArrayOf(), 2, StringBuilder().append(StringDecoder.decode(byteArrayOf(), 119)).append(elapsedMillis))
        )
        if (!isStateSync) {
            requestState(AdStatus.DELETE)
        }
        requestState(AdStatus.FINISH)
        cancelTimeout()
    }

    override fun onTimeout() {
        TaggedLogger.log(
            StringStore.Instance,
            tag,
            StringDecoder.decode(byteArrayOf(), 231)
        )
        reportState(AdStatus.DELETE, TextDecoder.decode(byteArrayOf(), 42))
        requestState(AdStatus.FINISH)

    }

    override fun onLoaded() {
        TaggedLogger.log(
            StringStore.Instance,
            tag,
            MiscHelper.appendDecodedOnlyResult(byteArrayOf(), 95, StringBuilder().append(TextDecoder.decode(byteArrayOf(), 165)).append(elapsedMillis))
        )
    }

    override fun onLoadFailed(report: ReportPayload?) {
        TaggedLogger.log(
            StringStore.Instance,
            tag,
            StringBuilder().append(TextDecoder.decode(byteArrayOf(), 66)).append(report?.toJson()).toString()
        )
    }

    override fun onShowFailed(adRequest: AdRequest?, report: ReportPayload?) {
        TaggedLogger.log(
            StringStore.Instance,
            tag,
            StringBuilder().append(TextDecoder.decode(byteArrayOf(), 130)).append(RequestHelper.describeRequest(adRequest)).append(StringDecoder.decode(byteArrayOf(), 107))
                .append(report?.toJson())
                .toString()
        )
    }
}
