/*
 * Tab cell that stores its text, icon, text size, text colour resource and selected state in
 * fields, then applies them only when it is attached to a window, by inflating a data-bound layout
 * into itself. The setters just record values, so they take effect only if called before
 * attachment. Detaching unbinds that binding. Apart from this, the view keeps a map of child views
 * looked up by id.
 */
package app.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.lql.wlqx.R

import app.ui.tabs.dispatch.binding.TabItemBinding

class TabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var text: CharSequence = ""
    private var image: Drawable? = null
    /**
     * Zero means the layout's own text size is kept, because only positive values are applied on
     * attach.
     */
    private var textSize: Float = 0f
    private var textColorRes: Int = 0

    /**
     * Assigned only in onAttachedToWindow, so detaching depends on an earlier attach.
     */
    private lateinit var binding: TabItemBinding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passing true adds the inflated layout as a child of this FrameLayout each time the view
        // is attached.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.hk1, this, true
        )

        val colorStateList = ContextCompat.getColorStateList(context, textColorRes)
        binding.textView.setTextColor(colorStateList)


        if (textSize > 0) {
            binding.textView.textSize = textSize
        }

        binding.textView.text = text
        binding.imageView.setImageDrawable(image)
        // Copies this view's selected flag, which is the value set through setActive, onto the
        // inflated root.
        binding.root.isSelected = isSelected
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.unbind()
    }

    fun setImageResource(drawable: Drawable) {
        image = drawable
    }

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setTextColors(@ColorRes colorResId: Int) {
        textColorRes = colorResId
    }

    fun setTextSize(size: Float) {
        textSize = size
    }

    fun setActive(active: Boolean) {
        isSelected = active
    }

    /**
     * The value goes straight to visibility, so it should be a constant such as View.VISIBLE or
     * View.GONE.
     */
    fun setState(state: Int) {
        visibility = state
    }

    fun getCachedView(id: Int): View? {
        // The return inside getOrPut leaves the whole method with null, so a missing id is not
        // cached and is searched for again on the next call.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    fun clearCache() {
        viewCache.clear()
    }

    val viewCache = mutableMapOf<Int, View>()
}
