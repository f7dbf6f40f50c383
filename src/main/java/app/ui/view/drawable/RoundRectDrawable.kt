/*
 * Fills its bounds with a rounded or plain rectangle and can outline it with a stroke, switching
 * to pressed fill and stroke colors while the state set contains state_pressed. onStateChange
 * updates the shared stateful flag, and draw reads that flag to pick its colors. onBoundsChange
 * copies the bounds into the float rect used for drawing and for the outline, and it sets the
 * radius to half the height when isCircular is on. Setters invalidate only when a value changes,
 * and the pressed-color setters only while pressed. The Builder companion creates instances
 * without a context.
 */
package app.ui.view.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.StateSet
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import app.log.toast.DensityUtil

class RoundRectDrawable(context: Context?, @ColorInt color: Int) : Drawable() {

    /**
     * Intrinsic size set through setSize; a zero or negative side falls back to 35.
     */
    private val size = Point()
    /**
     * Insets that getPadding reports only when all four are nonzero.
     */
    private val padding = Rect()
    /**
     * Float copy of the bounds kept by onBoundsChange. Rounded shapes and the outline use it,
     * while plain rectangles use bounds directly.
     */
    private val rect = RectF()
    private val pState = intArrayOf(android.R.attr.state_pressed)
    /**
     * True while the last state set matched state_pressed; draw uses it to choose the pressed
     * colors.
     */
    private var stateful = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // ---------------------------------------------------------------------------------------------
    //
    // Properties
    //
    // ---------------------------------------------------------------------------------------------

    @ColorInt
    var fillColor = 0
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /**
     * Transparent (0) turns pressed handling off: isStateful then defers to the base class and
     * onStateChange returns false.
     */
    @ColorInt
    var pressedColor = 0
        set(value) {
            if (field != value) {
                field = value
                if (stateful) {
                    invalidateSelf()
                }
            }
        }

    var radius = 0f
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /**
     * Read only in onBoundsChange, so setting it takes effect at the next bounds change. For
     * example, bounds 40 pixels high give a radius of 20.
     */
    var isCircular = false

    @ColorInt
    var strokeColor = 0
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /**
     * A pressed stroke color alone does not make the drawable stateful; it is used only when
     * pressedColor is also non-transparent.
     */
    @ColorInt
    var pressedStrokeColor = 0
        set(value) {
            if (field != value) {
                field = value
                if (stateful) {
                    invalidateSelf()
                }
            }
        }

    /**
     * Applied only when a stroke is drawn, and changing it does not invalidate.
     */
    var strokeWidth = 0f

    // ---------------------------------------------------------------------------------------------
    //
    // Drawable
    //
    // ---------------------------------------------------------------------------------------------

    public override fun onStateChange(state: IntArray): Boolean {
        if (pressedColor == Color.TRANSPARENT) {
            return false
        }
        val wasStateful = stateful
        // stateSetMatches is true when the state contains state_pressed. Returning true on a
        // change asks the host to redraw.
        stateful = StateSet.stateSetMatches(pState, state)
        if (wasStateful != stateful) {
            return true
        }
        return super.onStateChange(state)
    }

    override fun isStateful(): Boolean {
        if (pressedColor != Color.TRANSPARENT) {
            return true
        }
        return super.isStateful()
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rect.set(bounds)
        if (isCircular) {
            radius = rect.height() / 2
        }
    }

    override fun setAlpha(alpha: Int) {
        // NOP
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // NOP
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return if (size.x > 0) size.x else 35
    }

    override fun getIntrinsicHeight(): Int {
        return if (size.y > 0) size.y else 35
    }

    override fun draw(canvas: Canvas) {
        // The pressed color replaces the fill only while pressed and only when it is not
        // transparent.
        val fillColor = if (stateful && pressedColor != Color.TRANSPARENT) pressedColor else fillColor
        paint.color = fillColor

        val strokeColor = if (stateful && pressedStrokeColor != Color.TRANSPARENT) pressedStrokeColor else strokeColor

        // Nothing is drawn when both colors are transparent. A transparent fill with a visible
        // stroke still makes the fill call.
        if (paint.color == Color.TRANSPARENT && strokeColor == Color.TRANSPARENT) {
            return
        }

        // A radius of 1 or less, such as 0.5, draws a plain rectangle over bounds.
        if (radius > 1f) {
            canvas.drawRoundRect(rect, radius, radius, paint)
        } else {
            canvas.drawRect(bounds, paint)
        }

        if (strokeColor != Color.TRANSPARENT) {
            // The fill style is restored after stroking so the next draw fills again; the FILL
            // style ignores the stroke width left on the paint.
            val prevStyle = paint.style
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            if (radius > 1f) {
                canvas.drawRoundRect(rect, radius, radius, paint)
            } else {
                canvas.drawRect(bounds, paint)
            }
            paint.style = prevStyle
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getOutline(outline: Outline) {
        if (radius > 1f) {
            // Float edges are truncated to ints, so fractional bounds can lose up to a pixel.
            outline.setRoundRect(
                rect.left.toInt(),
                rect.top.toInt(),
                rect.right.toInt(),
                rect.bottom.toInt(),
                radius
            )
        } else {
            outline.setRect(bounds)
        }
        // Outline alpha is fixed at 1 whatever the fill color.
        outline.alpha = 1f
    }

    override fun getPadding(padding: Rect): Boolean {
        val insets = this@RoundRectDrawable.padding
        // Custom padding is only reported when every side is set
        if (insets.left != 0 && insets.top != 0 && insets.right != 0 && insets.bottom != 0) {
            padding.set(insets)
            return true
        }
        return super.getPadding(padding)
    }

    // ---------------------------------------------------------------------------------------------
    //
    // Public methods
    //
    // ---------------------------------------------------------------------------------------------

    fun setSize(width: Int, height: Int) {
        // A side of 0 or less brings back the 35-pixel fallback for that dimension.
        size.set(width, height)
        invalidateSelf()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding.set(left, top, right, bottom)
        invalidateSelf()
    }

    // ---------------------------------------------------------------------------------------------
    //
    // Init
    //
    // ---------------------------------------------------------------------------------------------

    init {
        // Runs after the property initializers because it is declared after them. If it were moved
        // above them, their defaults would overwrite these values.
        fillColor = color
        strokeWidth = 1f
        // Without a context the radius is 5 pixels; with one it is 2 dp converted to pixels by
        // DensityUtil. Every Builder method passes null.
        radius = if (context != null) DensityUtil.dp2px(context, 2f).toFloat() else 5f
        paint.style = Paint.Style.FILL
    }

    // ---------------------------------------------------------------------------------------------
    //
    // Builder
    //
    // ---------------------------------------------------------------------------------------------

    companion object Builder {
        /**
         * Transparent fill, so only a stroke color set later produces anything visible.
         */
        @JvmStatic
        fun ofRadius(radius: Float): RoundRectDrawable =
            RoundRectDrawable(null, Color.TRANSPARENT).apply {
                this.radius = radius
            }

        /**
         * Sets isCircular, so the 5-pixel radius is replaced by half the height on the first
         * bounds change. Pressed behaviour still needs pressedColor.
         */
        @JvmStatic
        fun ofStateful(@ColorInt color: Int): RoundRectDrawable =
            RoundRectDrawable(null, color).apply {
                isCircular = true
            }

        @JvmStatic
        fun ofColorRadius(@ColorInt color: Int, radius: Float): RoundRectDrawable =
            RoundRectDrawable(null, color).apply {
                this.radius = radius
            }
    }
}
