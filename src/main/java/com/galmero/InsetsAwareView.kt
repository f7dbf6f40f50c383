/*
 * Sizes a view to the height of the top system window inset. The first insets with a nonzero top
 * are copied into systemInsets, and later insets are passed through untouched. When the stored top
 * differs from the measured height, onApplyWindowInsets requests a layout, and onMeasure then
 * reports that top value as the height.
 */
package com.galmero

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import com.support.strings.codec.StringDecoder

/**
 * Records the system window insets and takes the top inset as its height.
 */
class InsetsAwareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays all zero until insets arrive, so the view measures zero tall before then.
     */
    val systemInsets = Rect()

    companion object {
        private val tag = StringDecoder.decode(byteArrayOf(), 226)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // A nonzero top marks the insets as already recorded, while a stored top of 0 lets the
        // next dispatch overwrite all four sides.
        if (systemInsets.top > 0) {
            return insets
        }
        systemInsets.left = insets.systemWindowInsetLeft
        systemInsets.top = insets.systemWindowInsetTop
        systemInsets.right = insets.systemWindowInsetRight
        systemInsets.bottom = insets.systemWindowInsetBottom
        // For example, a 72 px top inset on a view measured at 0 triggers one layout pass so
        // onMeasure can report 72.
        if (systemInsets.top != measuredHeight) {
            requestLayout()
        }
        return insets
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(widthMeasureSpec)

        // Width is the given size whatever its mode, and the height uses the stored top inset
        // instead of the spec.
        var calcWidth: Int = widthSize
        var calcHeight: Int = systemInsets.top

        setMeasuredDimension(calcWidth, calcHeight)
    }
}
