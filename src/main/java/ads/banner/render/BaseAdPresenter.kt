/*
 * BaseAdPresenter is an abstract base that turns a FetchRequest and an AdState into an ad view on
 * screen. show and attach follow the same steps: reuse or create the ActionIds slot, reuse or pick
 * an AdRenderer, reuse the renderer's view or build one wrapped in a ScaleFitLayout, attach it,
 * then register it for clicks. Each result is written back onto the FetchRequest (cacheSlot,
 * fallbackEntry, the renderer's view), so later calls on the same entry reuse them. Subclasses
 * supply the slot, type string, content and readiness check. Any exception is reported through
 * TimedAction.setStatus, and the method returns false.
 */
package ads.banner.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.FullNativeRender as DefaultNativeDrawRender
import androidx.appcompat.widget.DefaultNativeModelRender
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ad.callback.ResultCallback
import app.ad.log.LogUtils
import app.ad.render.AdCallback
import app.ad.render.AdRenderer
import app.ads.loader.LogChannel
import app.cache.request.FetchRequest
import app.channel.handler.TimedAction
import app.codec.text.bytes.decoder.ByteStringDecoder
import ad.nativead.AdContent
import app.net.request.RequestHelper
import app.overlay.control.ActionIds
import app.widget.scale.ScaleFitLayout
import ads.nativead.view.holder.AdState
import com.codec.strings.text.StringDecoder

/**
 * 广告展示的基础类，封装了广告视图的创建、展示和绑定流程。
 */
abstract class BaseAdPresenter {

    /**
     * Default no-op hook that subclasses may override; nothing in this class calls it.
     */
    open fun onRendered() {}

    /**
     * 渲染结果回调返回 true 时调用。
     */
    abstract fun checkReady(): Boolean

    /**
     * 在 [FetchRequest] 尚无缓存的 [ActionIds] 时调用，用于创建它。
     *
     * @param context 上下文对象。
     * @param adUnit 广告位ID。
     * @param lifecycleOwner 生命周期拥有者。
     * @param adCallback 广告事件回调接口。
     * @return 新的 [ActionIds] 实例。
     */
    abstract fun createSlot(
        context: Context,
        adUnit: String,
        lifecycleOwner: LifecycleOwner,
        adCallback: TimedAction?,
    ): ActionIds

    /**
     * 返回广告类型。
     */
    abstract fun getType(): String

    abstract fun getKind(): Int

    abstract fun getLevel(): Int

    /**
     * 返回交给 [AdCallback] 创建视图时使用的 [AdContent] 实例。
     */
    abstract fun getContent(): AdContent

    abstract fun bindContent(
        entry: FetchRequest,
        state: AdState,
        adCallback: TimedAction?,
    ): Boolean

    /**
     * 展示广告。
     * 创建或更新 UI，并将其附加到提供的 [AdState] 上下文中。
     *
     * @param entry 包含广告加载信息的 [FetchRequest] 对象。
     * @param state 广告状态，包含上下文和内容信息。
     * @param adCallback 广告事件回调。
     * @return 如果广告展示成功，返回 true，否则返回 false。
     */
    fun show(
        entry: FetchRequest,
        state: AdState,
        adCallback: TimedAction?,
    ): Boolean {
        try {
            // A missing context throws here, which the catch below turns into a false result with
            // a status message.
            val context = state.context ?: throw Exception(StringDecoder.decode(byteArrayOf(), 50))

            // 1. 获取或创建广告的容器 (ActionIds)
            var adView = entry.cacheSlot
            if (adView == null) {
                // If entry.owner is null, the !! throws a NullPointerException; the catch block
                // handles it like any other failure.
                adView = createSlot(context, entry.key, entry.owner!!, adCallback)
                entry.cacheSlot = adView
            }

            // 2. 获取或确定使用哪个渲染器
            var customRenderer = entry.fallbackEntry
            if (customRenderer == null) {
                // The renderer is picked only once per entry and stored in fallbackEntry, so later
                // calls skip getOrCreateRenderer.
                customRenderer = getOrCreateRenderer(entry, adView)
                entry.fallbackEntry = customRenderer
            }

            // 3. 创建或获取已缓存的 UI 视图
            val defaultEntry = entry.defaultEntry
            // When defaultEntry is an AdCallback, it builds a fresh banner view from getContent()
            // on every call; that view is not cached.
            val contentView: View? = if (defaultEntry is AdCallback) {
                defaultEntry.createBannerView(context, getContent())
            } else {
                null
            }
            // A non-null contentView takes precedence, so the renderer's cached view is used or
            // built only when no AdCallback view exists.
            var uiView: View? = contentView ?: customRenderer.view
            if (uiView == null) {
                uiView = createAdView(context, customRenderer, adView)
                customRenderer.setView(uiView)
            }

            // 4. 由 AdCallback 展示，或将视图附加到状态
            if (contentView != null && defaultEntry is AdCallback) {
                LogUtils.logStored(
                    LogChannel,
                    ByteStringDecoder.decode(byteArrayOf(), 5),
                    StringDecoder.decode(byteArrayOf(), 173)
                )
                defaultEntry.showAd(state)
            } else {
                LogUtils.logStored(
                    LogChannel,
                    StringDecoder.decode(byteArrayOf(), 190),
                    ByteStringDecoder.decode(byteArrayOf(), 139)
                )
                // 将视图附加到广告状态，并指定其源类型
                state.attachContent(uiView, this.getType())
            }

            // 5. 注册 UI 视图进行点击事件处理
            if (uiView is ViewGroup) {
                customRenderer.registerView(context, uiView, adView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The status is a decoded prefix plus e.message; a null message is appended as the
            // text "null" by string concatenation.
            adCallback?.setStatus(ByteStringDecoder.decode(byteArrayOf(), 76) + e.message)
            return false
        }
        return true
    }

    /**
     * 附加广告到指定的视图，始终使用渲染器的视图。
     *
     * @param entry 包含广告加载信息的 [FetchRequest] 对象。
     * @param state 广告状态，包含上下文和内容信息。
     * @param adCallback 广告事件回调。
     * @return 如果广告附加成功，返回 true，否则返回 false。
     */
    fun attach(
        entry: FetchRequest,
        state: AdState,
        adCallback: TimedAction?,
    ): Boolean {
        try {
            // Unlike show, this path never consults an AdCallback and always uses the renderer's
            // own view.
            val context = state.context ?: throw Exception(StringDecoder.decode(byteArrayOf(), 195))

            // 1. 获取或创建广告的容器 (ActionIds)
            var adView = entry.cacheSlot
            if (adView == null) {
                adView = createSlot(context, entry.key, entry.owner!!, adCallback)
                entry.cacheSlot = adView
            }

            // 2. 获取或确定使用哪个渲染器
            var customRenderer = entry.fallbackEntry
            if (customRenderer == null) {
                customRenderer = getOrCreateRenderer(entry, adView)
                entry.fallbackEntry = customRenderer
            }

            // 3. 创建或获取已缓存的 UI 视图
            var uiView: View? = customRenderer.view
            if (uiView == null) {
                uiView = createAdView(context, customRenderer, adView)
                customRenderer.setView(uiView)
            }

            // 4. 将视图附加到广告状态，并指定其源类型
            state.attachContent(uiView, this.getType())

            // 5. 注册 UI 视图进行点击事件处理
            if (uiView is ViewGroup) {
                customRenderer.registerView(context, uiView, adView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adCallback?.setStatus(StringDecoder.decode(byteArrayOf(), 207) + e.message)
            return false
        }
        return true
    }

    /**
     * The selection follows this order: for a blocked host type, use primaryEntry or else a new
     * FullNativeRender; for slot typeId 4, use currentEntry or DefaultNativeModelRender;
     * otherwise, use defaultEntry or DefaultNativeRender. For example, if the type is not blocked,
     * typeId is 2 and defaultEntry is null, a new DefaultNativeRender is returned.
     */
    private fun getOrCreateRenderer(entry: FetchRequest, adView: ActionIds): AdRenderer =
        if (RequestHelper.isHostBlocked(getType())) {
            entry.primaryEntry ?: DefaultNativeDrawRender()
        } else {
            if (adView.typeId == 4) {
                entry.currentEntry ?: DefaultNativeModelRender()
            } else {
                // 使用或创建默认渲染器
                entry.defaultEntry ?: DefaultNativeRender()
            }
        }

    /**
     * 创建广告的实际视图 (View)。
     * 使用提供的 [AdRenderer] 来构建视图，并包裹在 [ScaleFitLayout] 中。
     *
     * @param context 上下文对象。
     * @param renderer 负责渲染视图的 [AdRenderer] 实例。
     * @param adView 容器视图。
     * @return 包含内容视图的 [ScaleFitLayout]。
     */
    private fun createAdView(
        context: Context,
        renderer: AdRenderer,
        adView: ActionIds,
    ): View {
        // 1. 创建一个自适应布局容器 ContainerLayout
        val containerLayout = ScaleFitLayout(context)

        // 2. 注册渲染结果回调
        renderer.showConsumer(
            containerLayout,
            object : ResultCallback<Boolean> {
                // Only a true result triggers checkReady(), and its Boolean return is discarded;
                // false is ignored.
                override fun accept(result: Boolean) {
                    if (result) {
                        checkReady()
                    }
                }
            }
        )

        // 3. 使用 Renderer 创建实际的视图 (View)
        val contentView = renderer.createView(context, containerLayout, adView)

        // 4. 保留原始的 Padding（边距）并将其应用到容器上
        containerLayout.setPadding(
            contentView.paddingStart,
            contentView.paddingTop,
            contentView.paddingEnd,
            contentView.paddingBottom
        )
        // The padding moves from the content to the container, so it is not applied twice. For
        // example, content padding (8, 4, 8, 4) becomes container padding (8, 4, 8, 4), and the
        // content is left at zero.
        contentView.setPadding(0, 0, 0, 0)

        // 5. 将内容视图附加到容器，并传递原始尺寸和类型信息
        containerLayout.attachContent(
            contentView, adView.designWidth, adView.designHeight, adView.typeId
        )

        // 6. 返回自适应容器
        return containerLayout
    }

    companion object {
        @JvmField
        val decodedLabel: String = ByteStringDecoder.decode(byteArrayOf(), 64)
    }
}
