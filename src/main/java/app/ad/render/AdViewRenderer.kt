/*
 * Builds an ad view from a subclass layout. createView gets the root from getRoot, fills each slot
 * view the subclass exposes with the ad's data, stores each slot's id as an extra on the
 * ActionIds, and collects the slot views. registerView then hands that collected list to the ad's
 * binder, so it has to follow createView on the same instance. showConsumer reports true once the
 * parent has been laid out, and the built view is kept only through a soft reference.
 */
package app.ad.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.common.text.codec.internal.TextDecoder
import app.ad.callback.ResultCallback
import app.ad.image.ImageLoader
import app.overlay.control.ActionIds
import com.strings.codec.runtime.StringDecoder
import java.lang.ref.SoftReference

/**
 * 视图渲染抽象类，实现 AdRenderer 接口，封装广告视图创建与注册逻辑
 */
abstract class AdViewRenderer : AdRenderer {

    companion object {
        private val TAG = TextDecoder.decode(byteArrayOf(), 44)
    }

    /**
     * Soft reference, so getView can return null after memory pressure even though setView was
     * called.
     */
    private var viewRef: SoftReference<View>? = null
    /**
     * Written by createView and read by registerView.
     */
    private val registerViews: MutableList<View> = mutableListOf()

    override fun getView(): View? {
        return viewRef?.get()
    }

    override fun setView(view: View) {
        viewRef = SoftReference(view)
    }

    open val layoutId: Int
        get() = 0

    /**
     * Every slot getter defaults to null, and createView skips a null slot entirely, neither
     * registering nor filling it.
     */
    open val titleView: TextView?
        get() = null

    open val descView: TextView?
        get() = null

    open val iconView: ImageView?
        get() = null

    open val mediaContainer: ViewGroup?
        get() = null

    open val actionButtonView: TextView?
        get() = null

    open val logoView: ImageView?
        get() = null

    open val markView: View?
        get() = null

    open val closeView: View?
        get() = null

    /**
     * 获取布局根视图
     */
    abstract fun getRoot(
        context: Context,
        parent: ViewGroup,
        adView: ActionIds
    ): View

    override fun createView(context: Context, parent: ViewGroup, adView: ActionIds): View {
        // Cleared first so views from an earlier render are never handed to the binder.
        registerViews.clear()
        // The slot getters below are read only after getRoot has returned.
        val root = this.getRoot(context, parent, adView)
        adView.putExtra(TextDecoder.decode(byteArrayOf(), 36), layoutId)
        // 处理不同元素
        mediaContainer?.let { mediaView ->
            registerViews.add(mediaView)
            adView.putExtra(TextDecoder.decode(byteArrayOf(), 156), mediaView.id)
            mediaView.removeAllViews()
            // The ad's own view is detached from its current parent before it is added, because
            // addView throws for a child that already has a parent; note that every child of that
            // old parent is removed, not only this view.
            val m = adView.view
            (m.parent as? ViewGroup)?.removeAllViews()
            mediaView.addView(m)
        }
        titleView?.let { titleView ->
            registerViews.add(titleView)
            adView.putExtra(StringDecoder.decode(byteArrayOf(), 242), titleView.id)
            titleView.text = adView.title
        }
        descView?.let { descView ->
            registerViews.add(descView)
            adView.putExtra(TextDecoder.decode(byteArrayOf(), 185), descView.id)
            descView.text = adView.subtitle
        }
        actionButtonView?.let { actionButtonView ->
            registerViews.add(actionButtonView)
            adView.putExtra(TextDecoder.decode(byteArrayOf(), 151), actionButtonView.id)
            actionButtonView.text = adView.label
        }
        iconView?.let { iconView ->
            registerViews.add(iconView)
            adView.putExtra(StringDecoder.decode(byteArrayOf(), 248), iconView.id)
            ImageLoader.getInstance().loadIntoViewDefault(iconView, adView.value)
        }
        logoView?.let { logoView ->
            registerViews.add(logoView)
            adView.putExtra(StringDecoder.decode(byteArrayOf(), 35), logoView.id)
            // The logo is made visible only for a bitmap that is not recycled; otherwise its
            // visibility stays as the layout set it.
            adView.image?.let { bitmap ->
                if (!bitmap.isRecycled) {
                    logoView.visibility = View.VISIBLE
                    logoView.setImageBitmap(bitmap)
                }
            }
        }
        markView?.let { markView ->
            registerViews.add(markView)
            adView.putExtra(StringDecoder.decode(byteArrayOf(), 47), markView.id)
            // The mark is shown only when the ad's text equals this fixed decoded string; any
            // other value hides it.
            if (adView.text == StringDecoder.decode(byteArrayOf(), 219)) {
                markView.visibility = View.VISIBLE
            } else {
                markView.visibility = View.GONE
            }
        }
        // The close view is not added to registerViews; its clicks go to the ad's click listener,
        // read at click time, and do nothing if that listener is null.
        closeView?.let { closeView ->
            closeView.setOnClickListener {
                adView.clickListener?.onClick(it)
            }
        }
        return root
    }

    override fun registerView(context: Context, parent: ViewGroup, adView: ActionIds) {
        // Passes the list from the last createView; called before any createView, the list is
        // empty, and nothing happens if binder is null.
        adView.binder?.accept(parent, registerViews)
    }

    override fun showConsumer(parent: ViewGroup, callback: ResultCallback<Boolean>) {
        // Waits for the next layout pass when one is pending or the parent has never been laid
        // out; the callback is only ever given true.
        if (parent.isLayoutRequested || !ViewCompat.isLaidOut(parent)) { // 还没完成布局
            parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // 首次布局完成后移除监听器并回调
                    v.removeOnLayoutChangeListener(this)
                    // The listener removes itself before calling back, so the callback fires once,
                    // on the first layout change.
                    callback.accept(true)
                }
            })
        } else {
            // 已完成布局，直接回调
            callback.accept(true)
        }
    }

}
