/*
 * Helpers for ad requests. The blocked checks ask the current cache held by the RequestConfig
 * instance and return false when there is no cache. The describe functions build text from request
 * fields and decoded pieces. The remaining functions copy request fields into a FetchRequest, pass
 * params back, forward a status to request callbacks, and remove ScaleFitLayout children from a
 * view group. The only stored value is sharedLabel.
 */
package app.net.request

import android.view.View
import android.view.ViewGroup
import ad.manager.AdRequest
import ads.nativead.view.holder.AdStatus
import app.ad.log.LogUtils
import app.ads.loader.LogChannel
import app.ads.loader.RequestConfig
import app.cache.request.FetchRequest
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import app.widget.scale.ScaleFitLayout
import com.strings.codec.util.StringDecoder
import java.util.Locale

object RequestHelper {

    @JvmField
    val sharedLabel = TextDecoder.decode(byteArrayOf(), 174)

    /**
     * The `== true` turns a null cache into false, so a missing cache never blocks a host.
     */
    fun isHostBlocked(label: String): Boolean =
        RequestConfig.instance.currentCache?.isType162(label) == true

    fun isUrlBlocked(url: String): Boolean =
        RequestConfig.instance.currentCache?.isType246(url) == true

    /**
     * A null request gives a fixed decoded text. Otherwise id, type, status, the lowercased url,
     * extra and depth are joined in that order, with a decoded separator before each.
     */
    fun describeRequest(request: AdRequest?): String {
        if (request == null) return StringDecoder.decode(byteArrayOf(), 165)
        return (
            TextDecoder.decode(byteArrayOf(), 23) + request.id + TextDecoder.decode(byteArrayOf(), 91) + request.type + TextDecoder.decode(byteArrayOf(), 86) + request.status + TextDecoder.decode(byteArrayOf(), 245)
            ) +
            request.url.lowercase(Locale.getDefault()) + StringDecoder.decode(byteArrayOf(), 74) + request.extra + StringDecoder.decode(byteArrayOf(), 225) + request.depth
    }

    /**
     * The result always ends with the bracketed number. An unmatched type has an empty name, so
     * type 99 gives "[99]".
     */
    fun typeName(type: Int): String = when (type) {
        AdRequest.TYPE_1 -> TextDecoder.decode(byteArrayOf(), 226)
        AdRequest.TYPE_2 -> TextDecoder.decode(byteArrayOf(), 23)
        AdRequest.TYPE_3 -> TextDecoder.decode(byteArrayOf(), 119)
        AdRequest.TYPE_4 -> TextDecoder.decode(byteArrayOf(), 204)
        AdRequest.TYPE_5 -> TextDecoder.decode(byteArrayOf(), 130)
        AdRequest.TYPE_6 -> StringDecoder.decode(byteArrayOf(), 253)
        AdRequest.TYPE_7 -> TextDecoder.decode(byteArrayOf(), 121)
        AdRequest.TYPE_8 -> StringDecoder.decode(byteArrayOf(), 124)
        else -> ""
    } + "[$type]"

    fun describeExtraInfo(request: AdRequest?, type: Int): String {
        // Only TYPE_2 requests with a payload produce text; every other case returns an empty
        // string.
        if (type != AdRequest.TYPE_2) return ""
        val payload = request?.payload ?: return ""
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(byteArrayOf(), 221))
        val endpoint = payload.endpoint
        // Each payload field is added only when it is non-null and non-empty, with its own prefix
        // and suffix. The token comes last and has no suffix.
        if (!endpoint.isNullOrEmpty()) { sb.append(StringDecoder.decode(byteArrayOf(), 128)); sb.append(endpoint).append(TextDecoder.decode(byteArrayOf(), 84)) }
        val region = payload.region
        if (!region.isNullOrEmpty()) { sb.append(TextDecoder.decode(byteArrayOf(), 244)); sb.append(region).append(TextDecoder.decode(byteArrayOf(), 140)) }
        val locale = payload.locale
        if (!locale.isNullOrEmpty()) { sb.append(TextDecoder.decode(byteArrayOf(), 39)); sb.append(locale).append(StringDecoder.decode(byteArrayOf(), 155)) }
        val token = payload.token
        if (!token.isNullOrEmpty()) { sb.append(StringDecoder.decode(byteArrayOf(), 224)); sb.append(token) }
        return MiscHelper.appendDecodedOnlyResult(byteArrayOf(13), 218, sb)
    }

    fun isPathBlocked(path: String): Boolean =
        RequestConfig.instance.currentCache?.isType218Or203(path) == true

    /**
     * A null request leaves the target unchanged. Label and depth go from the request into the
     * target, while the target's params are copied back into the request.
     */
    fun copyHeaders(request: AdRequest?, target: FetchRequest) {
        request ?: return
        // A null url becomes an empty label.
        target.label = request.url?.lowercase(Locale.getDefault()).orEmpty()
        target.depth = request.depth

        target.params?.forEach { (key, value) ->
            request.putPair(key, value)
        }
    }

    fun dispatchEvent(request: AdRequest, status: AdStatus) {
        // Every status is logged. Statuses other than READY, FAILED and CANCELLED are only logged.
        LogUtils.log(LogChannel, StringDecoder.decode(byteArrayOf(), 180), TextDecoder.decode(byteArrayOf(), 126) + status)
        when (status) {
            AdStatus.READY  -> request.onLoaded()
            AdStatus.FAILED -> request.onFailed()
            AdStatus.CANCELLED -> request.onCancelled()
            else -> {}
        }
    }

    fun removeChildViews(group: ViewGroup) {
        // Views are collected first and removed after the loop, because removing while walking by
        // index would shift later children and skip some.
        var toRemove: MutableList<View>? = null
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ScaleFitLayout) {
                if (toRemove == null) toRemove = mutableListOf()
                toRemove.add(child)
            }
        }
        toRemove?.forEach { group.removeView(it) }
    }
}
