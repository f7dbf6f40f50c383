package app.color.gradient

import android.graphics.Color

/**
 * The settings of a drawn background: its GradientDrawable shape type, corner radius, and the
 * gradient's angle and colours.
 */
class GradientBuilder {
    var gradientType: Int = 0

    var cornerRadius: Float = 0f

    var angle: Int = 0

    var colors: IntArray? = null

    /** A gradient at [angle] degrees from [start] through [center], when given, to [end]. */
    fun setGradient(angle: Int, start: String, end: String, center: String?) {
        this.angle = angle
        colors = listOfNotNull(start, center, end).map { Color.parseColor(it) }.toIntArray()
    }
}
