/*
 * Configures the appearance of the status and navigation bars on a Window and reports the status
 * bar height. The public layout helpers assign decorView.systemUiVisibility a fixed flag set,
 * which replaces any flags set earlier. They then call enableCutoutMode, so content may draw into
 * the display cutout on Android 9 and later. setupFullScreen makes the status bar transparent and
 * lays content beneath it, but unlike hideSystemBars it keeps the bars visible.
 */
package app.network2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.OO.OoOO.o.OO
import kotlin.math.roundToInt

object StatusBarUtils {

    /**
     * 启用显示区域覆盖（Android 9.0+）
     */
    private fun enableCutoutMode(window: Window) {
        // Below API 28 this setting does not exist, so the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The change takes effect only when attributes is reassigned. Editing lp alone does
            // not update the window.
            window.attributes = lp
        }
    }
    
    /**
     * 设置透明状态栏
     */
    private fun setTransparentStatusBar(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // Combining LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar
        // with steady insets, while the bar itself stays visible.
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = flags
    }
    
    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        try {
            val resourceId = Resources.getSystem().getIdentifier(
                OO.oo0oOoOO(byteArrayOf(), 178),
                oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 62),
                oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 225))
            // getIdentifier returns 0 when no such resource exists, which leaves result at 0.
            if (resourceId > 0) {
                val heightInContext = context.resources.getDimensionPixelSize(resourceId)
                val heightInSystem = Resources.getSystem().getDimensionPixelSize(resourceId)
                // The larger pixel size wins. If the context reports more, its value is rescaled
                // to system density: 72 px at density 3.0 with a system density of 2.75 gives 72 *
                // 2.75 / 3 = 66 px.
                result = if (heightInSystem >= heightInContext)
                    heightInSystem
                else {
                    val oldDensity = context.resources.displayMetrics.density
                    val systemDensity = Resources.getSystem().displayMetrics.density
                    (heightInContext * systemDensity / oldDensity).roundToInt()
                }
            }
        } catch (_: Resources.NotFoundException) { }
        return result
    }
    
    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }
    
    /**
     * 设置导航栏颜色
     */
    fun setNavigationBarColor(window: Window, color: Int) {
        window.navigationBarColor = color
    }
    
    /**
     * 同时设置状态栏和导航栏颜色
     */
    fun setBarColors(window: Window, color: Int) {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)
    }
    
    /**
     * 隐藏系统栏（沉浸式全屏）
     */
    fun hideSystemBars(window: Window) {
        // With IMMERSIVE_STICKY, a swipe reveals the bars temporarily and they hide again on their
        // own.
        val decorView = window.decorView
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = flags
        enableCutoutMode(window)
    }
    
    /**
     * 设置透明状态栏，布局延伸到状态栏区域，并启用显示区域覆盖
     */
    fun setupFullScreen(window: Window) {
        setTransparentStatusBar(window)
        enableCutoutMode(window)
    }
    
    /**
     * 仅设置布局全屏（延伸到系统栏，但不隐藏系统栏）
     */
    fun setLayoutFullscreen(window: Window) {
        // These are the layout flags of hideSystemBars without FULLSCREEN, HIDE_NAVIGATION and
        // IMMERSIVE_STICKY, so content extends under both bars while the bars stay shown.
        val decorView = window.decorView
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = flags
        enableCutoutMode(window)
    }
}
