/*
 * Measures views outside a layout pass and converts dimension values to pixels using the system
 * display metrics. measureView builds measure specs from the view's layout params, and the two
 * getters index into its [width, height] result, so each getter call runs a full measure. The
 * converters read Resources.getSystem() metrics rather than a context's. The short helpers round
 * to the nearest integer by adding 0.5 before truncating.
 */
package app.network2

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/**
 * 显示工具类 - 提供尺寸测量和单位转换功能
 */
object DisplayUtils {
    
    // ==================== 尺寸测量 ====================
    
    /**
     * 测量视图尺寸
     * @param view 要测量的视图
     * @return [宽度, 高度] 数组
     */
    fun measureView(view: View): IntArray {
        // Views not yet attached may have no layout params, so MATCH_PARENT width and WRAP_CONTENT
        // height are used instead and measurement can still proceed.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        
        // A parent spec of 0 is UNSPECIFIED, so a fixed width of 0 or more becomes EXACTLY, while
        // MATCH_PARENT or WRAP_CONTENT leaves the width to the content.
        val widthMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width)
        // Only a positive fixed height is imposed exactly. A height of 0, MATCH_PARENT or
        // WRAP_CONTENT (the last two are negative constants) falls through to UNSPECIFIED, so the
        // view reports its natural height.
        val heightMeasureSpec = if (params.height > 0) {
            View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        
        view.measure(widthMeasureSpec, heightMeasureSpec)
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }
    
    /**
     * 获取视图测量后的高度
     */
    fun getMeasuredHeight(view: View): Int = measureView(view)[1]
    
    /**
     * 获取视图测量后的宽度
     */
    fun getMeasuredWidth(view: View): Int = measureView(view)[0]
    
    // ==================== 单位转换 ====================
    
    /**
     * dp 转 px
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    
    /**
     * sp 转 px
     */
    fun spToPx(sp: Float): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
    
    /**
     * px 转 dp
     */
    fun pxToDp(px: Float): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    
    /**
     * px 转 sp
     */
    fun pxToSp(px: Float): Int = (px / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
    
    /**
     * 通用单位转换
     * @param value 原始值
     * @param unit 原始值的单位 (px, dp, sp, pt, in, mm)
     * @return 转换后的像素值
     */
    fun convertUnit(value: Float, unit: Int): Float {
        // Unlike the Int helpers above, this returns an unrounded Float.
        val metrics = Resources.getSystem().displayMetrics
        return when (unit) {
            TypedValue.COMPLEX_UNIT_PX -> value
            TypedValue.COMPLEX_UNIT_DIP -> value * metrics.density
            TypedValue.COMPLEX_UNIT_SP -> value * metrics.scaledDensity
            // A point is 1/72 inch, so 36pt on a 320 xdpi screen gives 36 * 320 / 72 = 160 px. PT,
            // IN and MM all use only the horizontal dpi.
            TypedValue.COMPLEX_UNIT_PT -> value * metrics.xdpi * (1f / 72)
            TypedValue.COMPLEX_UNIT_IN -> value * metrics.xdpi
            // There are 25.4 mm per inch. Any unit code not listed here returns 0f.
            TypedValue.COMPLEX_UNIT_MM -> value * metrics.xdpi * (1f / 25.4f)
            else -> 0f
        }
    }
}
