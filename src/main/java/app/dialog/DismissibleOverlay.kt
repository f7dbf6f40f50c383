/*
 * Full-window overlay inflated from a layout and added to the activity's decor view, starting
 * hidden; tapping it hides it while isEnabled is true.
 */
package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class DismissibleOverlay (activity: Activity, @param:LayoutRes layoutId: Int, listener: ClickListener? = null) {
    interface ClickListener {
        fun onClick(v: View)
    }

    var view: View
    var isEnabled: Boolean = true

    init {
        // The decor view supplies layout params only; attaching happens via addView below, and a
        // decor view that is not a FrameLayout throws.
        view = LayoutInflater.from(activity).inflate(
            layoutId, activity.window.decorView as FrameLayout, false).apply {
            visibility = View.GONE
            // 启用时点击遮罩即隐藏
            setOnClickListener {
                if (this@DismissibleOverlay.isEnabled) {
                    hide()
                }
            }
            (activity.window.decorView as FrameLayout).addView(this)
            // The listener is called once here with the view, not on later taps.
            listener?.let { it.onClick(this) }
        }
    }

    val isVisible: Boolean get() = view.visibility == View.VISIBLE

    open fun hide() {
        view.visibility = View.INVISIBLE
    }

    open fun show() {
        view.visibility = View.VISIBLE
    }

}
