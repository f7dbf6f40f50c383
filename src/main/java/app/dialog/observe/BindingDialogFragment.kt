/*
 * Base for data-binding dialog fragments that pair a subclass-built binding with an AdManager
 * presenter. show2 hands off to the presenter's showDialog, which returns an Observable, and
 * setItem forwards items to its setResult. The fragment builds its own AppCompatDialog, whose
 * onCreate sizes the window from the available width and an optional width-to-height ratio. It
 * then applies the background, elevation and gravity hooks and lets subclasses adjust the window.
 * After the activity is created, the binding gets this fragment as lifecycle owner on the next
 * frame, followed by onBindingReady.
 */
package app.dialog.observe

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager

import app.base.ui.BaseDialogFragment
import app.base.ui.ScreenMetrics
import app.ui.view.drawable.RoundRectDrawable
import common.ext.units.dpToPx

import io.reactivex.rxjava3.core.Observable

import kotlin.math.roundToInt

abstract class BindingDialogFragment<T> : BaseDialogFragment() {
    private var binding: ViewDataBinding? = null
    /**
     * Created on first use by getPresenter and then reused, so setItem and show2 talk to the same
     * instance.
     */
    private var presenter: AdManager<T>? = null
    /**
     * Built on first access, reading context then; if the fragment is detached the radius is left
     * unset.
     */
    private val backgroundLazy by lazy {
        RoundRectDrawable(context, Color.WHITE).apply {
            context?.let {
                this.radius = it.dpToPx(8).toFloat()
            }
        }
    }
    /**
     * Width divided by height; 0 or less means the height comes from getFallbackHeight instead.
     */
    private var widthRatio: Float = 0f
    open fun getBackgroundDrawable(): Drawable {
        return backgroundLazy
    }

    fun getWidthRatio(): Float {
        return widthRatio
    }

    open fun getAvailableWidth(): Int {
        // Leaves 72dp of horizontal margin; without a context the raw value 72 is taken as pixels.
        val marginPx = context?.dpToPx(32 + 40) ?: (32 + 40)
        return ScreenMetrics.getScreenWidth() - marginPx
    }

    open fun getElevation(): Int = -1
    open fun getGravity(): Int = 0

    fun setWidthRatio(float: Float) {
        widthRatio = float
    }

    open fun getFallbackHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    private fun getPresenter(): AdManager<T>? {
        if (presenter == null) {
            presenter = createPresenter()
        }
        return presenter
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewDataBinding

    abstract fun createPresenter(): AdManager<T>

    open fun onBindingReady() {}

    open fun onWindowConfigure(window: Window) {}

    open fun setItem(item: T) {
        getPresenter()?.setResult(item)
    }

    fun show2(
        fragmentManager: FragmentManager,
        tag: String?
    ): Observable<T> {
        return getPresenter()!!.showDialog(fragmentManager, tag, this)
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept so the lifecycle owner can be attached later and it can be unbound
        // on view destruction.
        binding = createBinding(inflater!!, parent)
        return binding!!.root
    }

    inner class BaseDialog(context: Context?, themeId: Int) :
        AppCompatDialog(
            context!!,
            themeId
        ) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Adjust window attributes once dialog window is available
            window?.let { window ->
                window.setBackgroundDrawable(getBackgroundDrawable())
                val width = getAvailableWidth()
                val fallbackHeight = getFallbackHeight()
                // Example: width 1000px with ratio 2.0 gives height round(1000 / 2.0) = 500px;
                // ratio 0 keeps WRAP_CONTENT by default.
                val height = if (getWidthRatio() > 0f && width > 0) {
                    (width / getWidthRatio()).roundToInt()
                } else {
                    fallbackHeight
                }
                window.setLayout(width, height)
                window.setClipToOutline(true)
                val elevation = getElevation()
                // The default -1 skips this, leaving the theme's elevation.
                if (elevation >= 0) {
                    window.decorView.elevation = elevation.toFloat()
                }
                val gravity = getGravity()
                // The default 0 keeps the window's existing gravity.
                if (gravity != 0) {
                    window.setGravity(gravity)
                }
                onWindowConfigure(window)
            }
        }

        override fun onStart() {
            super.onStart()
            // Clears decor padding on every start so the content fills the sized window edge to
            // edge.
            window?.decorView?.setPadding(0, 0, 0, 0)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is kept here; releaseBinding also drops it to null.
        binding?.unbind()
        binding?.setLifecycleOwner(null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseDialog(context, theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so the posted callback normally finds a binding to attach.
        scheduleBinding()
    }


    fun releaseBinding() {
        binding?.apply {
            unbind()
            setLifecycleOwner(null)
        }
        binding = null
    }

    // Attaches the lifecycle owner on the next frame, then notifies subclasses
    fun scheduleBinding() {
        // The frame callback rechecks binding, so nothing is attached if releaseBinding nulled it
        // in between; onBindingReady still runs.
        Choreographer.getInstance().postFrameCallback {
            binding?.lifecycleOwner = this@BindingDialogFragment
            onBindingReady()
        }
    }

}
