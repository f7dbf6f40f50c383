/*
 * Measures a view whose height equals the top system window inset. Insets are copied into a Rect
 * on the first dispatch with a non-zero top and ignored afterwards. When the copied top differs
 * from the current measured height, a layout pass is requested so that onMeasure picks up the new
 * height.
 */
package com.lorviren

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import app.logging2.Logs
import app.text.codec.bytes.support.TextDecoder
import com.util.text.codec.StringDecoder

class InsetAwareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val insets = Rect()
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // A non-zero top means insets were already captured, so later dispatches return unchanged
        // and the height stays fixed. A zero top keeps being re-read on every dispatch.
        if (this.insets.top > 0) {
            return insets
        }
        this.insets.left = insets.systemWindowInsetLeft
        this.insets.top = insets.systemWindowInsetTop
        this.insets.right = insets.systemWindowInsetRight
        this.insets.bottom = insets.systemWindowInsetBottom

        Logs.logFatal(
            StringDecoder.decode(byteArrayOf(), 124) + this.insets +
                StringDecoder.decode(byteArrayOf(), 202) + hashCode() +
                StringDecoder.decode(byteArrayOf(), 160) + insets.isConsumed
        )
        // For example, a recorded top of 72 against a measured height of 0 triggers requestLayout,
        // after which onMeasure reports a height of 72.
        if (this.insets.top != measuredHeight) {
            requestLayout()
        }
        return insets
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth =
            widthMeasureSpec.resolveSpec { _, size -> size }
        val measuredHeight =
            widthMeasureSpec.resolveSpec { _, size -> size }
        // The height always follows the top system window inset
        setMeasuredDimension(measuredWidth, insets.top)
    }

    /**
     * Splits a measure spec into its mode and size, hands both to the lambda and returns the
     * lambda's result.
     */
    private inline fun Int.resolveSpec(function: (Int, Int) -> Int): Int = function.invoke(
        MeasureSpec.getMode(this),
        MeasureSpec.getSize(this)
    )

    companion object {
        @JvmField
        val TAG = TextDecoder.decode(byteArrayOf(), 66)
    }
}
