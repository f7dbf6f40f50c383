/*
 * Fills its bounds, shrunk by per-side insets, with one color and reports the fixed intrinsic size
 * given at construction. The paint and rect are created lazily on the first draw with a nonzero
 * color.
 */
package app.ui.view.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A color drawable with a fixed intrinsic size and optional insets.
 */
class SizedColorDrawable(private val width: Int, private val height: Int) : Drawable() {
    private val paintLazy = lazy { Paint() }
    private val rectLazy = lazy { Rect() }

    private val paint get() = paintLazy.value
    private val rect get() = rectLazy.value

    private var insetLeft = 0
    private var insetTop = 0
    private var insetRight = 0
    private var insetBottom = 0

    /**
     * Setting it does not invalidate, so a new color appears at the next draw.
     */
    var color: Int = 0

    override fun draw(canvas: Canvas) {
        // A color of 0 draws nothing and leaves the lazy paint and rect uncreated.
        if (color != 0) {
            paint.color = color
            rect.set(bounds)
            // Insets shrink the bounds: a width of 100 with left and right insets of 10 spans 10
            // to 90.
            rect.left += insetLeft
            rect.top += insetTop
            rect.right -= insetRight
            rect.bottom -= insetBottom
            canvas.drawRect(rect, paint)
        }
    }

    /**
     * Square size: a side of 24 gives 24 by 24.
     */
    constructor(side: Int) : this(side, side)

    /**
     * Does not invalidate, so new insets show at the next draw.
     */
    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        this.insetLeft = left
        this.insetTop = top
        this.insetRight = right
        this.insetBottom = bottom
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun setAlpha(alpha: Int) {
        // NOP
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // NOP
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
