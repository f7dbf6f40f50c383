/*
 * Shows one child at a fixed design size and scales it to fill the available width in mode 4.
 * attachContent records the design size and mode; onMeasure then derives the scale and measured
 * height, and onLayout places the child at its design size and applies that scale. In any other
 * mode, or with a non-positive design size, it behaves as a plain FrameLayout.
 */
package app.widget.scale

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.strings.cipher.StringCipher

class ScaleFitLayout : FrameLayout {

    private var designWidth = 0
    private var designHeight = 0
    private var scale = 1f
    private var scaleMode = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Scale is reset to 1 here and only recomputed in the next measure pass.
     */
    fun attachContent(content: View, width: Int, height: Int, mode: Int) {
        designWidth = width
        designHeight = height
        scaleMode = mode
        scale = 1f
        addView(content)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (canScale()) measureChild(widthMeasureSpec, heightMeasureSpec)
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (canScale()) layoutChild(left, top, right, bottom)
        else super.onLayout(changed, left, top, right, bottom)
    }

    // Scaling applies only in mode 4 with a known design size
    private fun canScale() = scaleMode == 4 && designWidth > 0 && designHeight > 0

    /**
     * Example: width 1080, no padding, design 360x640 gives scale 3 and measured height 1920. The
     * child is measured at exactly 360x640; enlargement happens only through scaleX/scaleY in
     * layout. Only child 0 is measured.
     */
    private fun measureChild(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0) ?: return
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val contentWidth = width - paddingStart - paddingEnd
        scale = contentWidth.toFloat() / designWidth
        val height = (designHeight * scale).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
        child.measure(
            MeasureSpec.makeMeasureSpec(designWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(designHeight, MeasureSpec.EXACTLY)
        )
    }

    // Lays the child out at its design size, centred in the padded area, then scales it
    private fun layoutChild(left: Int, top: Int, right: Int, bottom: Int) {
        val child = getChildAt(0) ?: return
        val rawWidth = right - left
        val rawHeight = bottom - top
        val contentWidth = rawWidth - paddingStart - paddingEnd
        val contentHeight = rawHeight - paddingTop - paddingBottom
        // With content 1080x1920 and design 360x640, offsetX is -360 and offsetY is -640, so the
        // child gets bounds 360..720 by 640..1280. Scaling by 3 about the default centre pivot
        // then fills 0..1080 by 0..1920. Integer division can shift odd differences by one pixel.
        val offsetX = (designWidth - contentWidth) / 2
        val offsetY = (designHeight - contentHeight) / 2
        val childLeft = paddingStart + (-offsetX)
        val childRight = rawWidth + offsetX - paddingEnd
        val childTop = paddingTop + (-offsetY)
        val childBottom = rawHeight + offsetY - paddingBottom
        child.scaleX = scale
        child.scaleY = scale
        child.layout(childLeft, childTop, childRight, childBottom)
    }

    companion object {
        @JvmField
        val TAG: String = StringCipher.decode(byteArrayOf(), 131)
    }
}
