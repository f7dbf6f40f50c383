/*
 * A base presenter that subclasses extend by implementing render(). bindState must run first
 * because it fills the lateinit model, contentInfo and state. attach then supplies the view and
 * the callback. dispatchEvent logs each event, hides the view and dismisses on close events, and
 * passes the state, event and data to the callback. dismiss clears the view and the callback, so
 * later events are still logged but reach no listener.
 */
package app.overlay.control

import android.content.Context
import android.view.View
import app.ad.callback.ResultCallback
import app.ad.log.log
import app.auth.token.TokenHolder
import app.cache.request.AdEventType
import app.cache.request.FetchRequest
import app.cache.request.ResourceKey
import app.util.crypto.strings.codec.TextDecoder
import app.util.text.helper.MiscHelper
import com.stringcodec.runtime.core.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 不同业务能力共用的展示基类，保存公共成员字段并分发事件。
 */
abstract class OverlayPresenter(context: Context) {

    companion object {
        @JvmField
        val currentEntry = StringDecoder.decode(byteArrayOf()  , 152)
    }

    /**
     * 由子类实现的渲染方法。
     */
    abstract fun render()

    lateinit var model: ActionIds

    var dismissed = AtomicBoolean(false)

    lateinit var contentInfo: ResourceKey

    private var view: View? = null

    var callback: ResultCallback<TypedValue2<FetchRequest>>? = null

    lateinit var state: FetchRequest

    /**
     * This must run before dispatchEvent. Each call builds a new FetchRequest from the key's name.
     */
    fun bindState(value: ResourceKey, adInfo: ActionIds) {
        contentInfo = value
        model = adInfo
        state = FetchRequest(value.name)
    }

    fun attach(_view: View, _callback: ResultCallback<TypedValue2<FetchRequest>>) {
        view = _view
        callback = _callback
    }

    open fun dismiss() {
        dismissed.set(true)
        callback = null
        view = null
    }

    fun dispatchEvent(event: AdEventType, data: String) {
        // The callback is copied before the when block because dismiss sets the field to null. The
        // local copy still delivers the close event itself.
        val callback = this.callback
        val tag = StringDecoder.decode(byteArrayOf()  , 71)
        val builder = StringBuilder()
            .append(TextDecoder.decode(byteArrayOf()  , 136)).append(event)
        TokenHolder.log(tag, MiscHelper.joinDecoded(byteArrayOf()  , 230, builder, data))
        when (event) {
            // Only these two events hide the view and dismiss. All other events are just logged
            // and forwarded.
            AdEventType.CLOSED,
            AdEventType.CLICK_ERROR_FLOAT_CLOSE -> {
                view?.visibility = View.GONE
                dismiss()
            }

            else -> {}
        }
        callback?.accept(TypedValue2(state, event, data))
    }

    fun isDismissed() = dismissed.get()

}
