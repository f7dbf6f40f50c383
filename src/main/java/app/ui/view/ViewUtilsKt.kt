/*
 * Extension helpers for Android views: a layout listener that scrolls a container when the visible
 * window frame shrinks by more than a quarter of the root height, soft-keyboard show and hide
 * through an InputMethodManager, visibility toggles, layout-param replacement, detaching from a
 * parent, and running code with a RecyclerView holder's adapter position. The functions share no
 * state, and each acts only on the views it receives.
 */
package app.ui.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.common.text.codec.StringDecoder

fun scrollViewOnKeyboardShow(
    scrollView: View,
    view: View,
    onShow: (() -> Unit)? = null,
    onHide: (() -> Unit)? = null
) {
    // Runs on every global layout pass, so onShow or onHide may fire many times while the keyboard
    // stays in one state.
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        scrollView.getWindowVisibleDisplayFrame(r)
        val h = scrollView.rootView.height
        // This is the part of the root below the visible frame, and a value above a quarter of the
        // root height counts as a shown keyboard. For example, a root of 2000 and r.bottom of 1200
        // give 800, which is more than 500.
        val diff = scrollView.rootView.height - r.bottom
        if (diff > h / 4) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val y = location[1]
            // Scrolls so the view's bottom edge meets the visible bottom: y 1100 and height 200
            // give 1100 + 200 - 1200, a scroll to 100.
            scrollView.scrollTo(0, y + view.height - r.bottom)
            onShow?.invoke()
        } else {
            onHide?.invoke()
            scrollView.scrollTo(0, 0)
        }
    }
    scrollView.viewTreeObserver.addOnGlobalLayoutListener(listener)
}

// Keyboard
fun View.showKeyboard() {
    // The service name is decoded at runtime, and the cast throws if the returned object is null
    // or not an InputMethodManager.
    val imm =
        this.context.getSystemService(StringDecoder.decode(byteArrayOf(), 62))
                as InputMethodManager
    imm.showSoftInput(this, 0)
}

fun View.hideKeyboard() {
    val imm =
        this.context.getSystemService(StringDecoder.decode(byteArrayOf(), 55))
                as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

// View visibility
fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

// Layout
inline fun View.updateLayoutParams(
    block: ViewGroup.LayoutParams.() -> ViewGroup.LayoutParams
): ViewGroup.LayoutParams? {
    // Returns null and changes nothing when the view has no params. Otherwise the block's result,
    // either the same object or a new one, is assigned back and a layout is requested.
    return layoutParams?.let {
        it.block().also { lp ->
            layoutParams = lp
            requestLayout()
        }
    }
}

// View.removeFromParent
fun View.removeFromParent(): Boolean {
    // A null parent yields null, which the == true comparison turns into false. A parent that is
    // not a ViewGroup also gives false.
    return parent?.let {
        if (it is ViewGroup) {
            it.removeView(this)
            true
        } else {
            false
        }
    } == true
}

// RecyclerView.ViewHolder
inline fun RecyclerView.ViewHolder.invokeWithAdapterPosition(
    block: (position: Int) -> Unit
): Int {
    // The position is returned even when it is NO_POSITION; only the block is skipped then.
    return adapterPosition.also { position ->
        if (position != RecyclerView.NO_POSITION) {
            block(position)
        }
    }
}
