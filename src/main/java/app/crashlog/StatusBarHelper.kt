package app.crashlog

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.util.text.codec.core.TextDecoder
import com.strings.guard.codec.StringDecoder
import kotlin.math.roundToInt

/**
 * Utility object for managing status bar appearance: colors, transparency, immersive mode, padding, and keyguard state.
 */
object StatusBarHelper {
    /**
     * Sets the status bar to fully transparent and lets the content
     * draw behind it.
     */
    private fun makeStatusBarTransparent(window: Window) {
        window.statusBarColor=Color.TRANSPARENT
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Applies an offset-based height/padding increase to a [View].
     * Called via [View.post] so that [View.getHeight] reflects the measured height.
     */
    private fun applyDeferredPadding(params: ViewGroup.LayoutParams, view: View, offset: Int) {
        params.height=view.height+offset
        view.setPadding(view.paddingLeft, view.paddingTop+offset, view.paddingRight, view.paddingBottom)
        view.layoutParams=params
    }

    /**
     * Enables cutout (notch) support if on Android Pie+:
     * the window can extend into the short-edge cutout area.
     */
    private fun enableDisplayCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes=window.attributes.apply {
                layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /**
     * Stable full-screen layout: content extends behind the status bar
     * while the system bars stay visible.
     */
    fun setLayoutFullscreen(window: Window): StatusBarHelper {
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Support notches
        enableDisplayCutoutMode(window)

        return this
    }

    /**
     * Sets both status bar & navigation bar to the same solid color.
     */
    fun setStatusAndNavigationBarColor(window: Window, color: Int): StatusBarHelper {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)

        return this
    }

    /**
     * Sets the navigation bar color.
     */
    fun setNavigationBarColor(window: Window, color: Int): StatusBarHelper {
        window.navigationBarColor=color

        return this
    }

    /**
     * Transparent status bar (content will be behind it).
     */
    fun setTransparentStatusBar(window: Window): StatusBarHelper {
        makeStatusBarTransparent(window)

        // Support notches
        enableDisplayCutoutMode(window)

        return this
    }

    /**
     * Immersive sticky mode: hides status & nav bars and lets them
     * reappear temporarily when the user swipes from the edge.
     */
    fun setImmersiveMode(window: Window): StatusBarHelper {
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        // Support notches
        enableDisplayCutoutMode(window)

        return this
    }

    /**
     * Check the state of the KeyguardManager (screen lock state)
     * obtained from the given context.
     *
     * @return 'true' if the device is currently locked, otherwise 'false'.
     */
    fun isKeyguardLocked(context: Context): Boolean {
        val keyguardManager=context
            .getSystemService(TextDecoder.decode(byteArrayOf(), 138)) as? KeyguardManager

        return keyguardManager?.isKeyguardLocked ?: false
    }

    /**
     * Adds the status bar height to the top padding and height of any [View]
     * so its content isn’t hidden behind the status bar.
     */
    fun applyStatusBarPadding(context: Context, view: View): StatusBarHelper {
        val statusBarHeight=getStatusBarHeight(context)
        val params=view.layoutParams

        // Fixed height: grow the view right away
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height=params.height+statusBarHeight
            view.setPadding(
                view.paddingLeft,
                view.paddingTop+statusBarHeight,
                view.paddingRight,
                view.paddingBottom
            )
            view.layoutParams=params

        } else {
            // Wrap/match height: wait until the view is measured
            view.post {
                applyDeferredPadding(params, view, statusBarHeight)
            }
        }

        return this
    }


    /**
     * Returns the status bar height in pixels (same used by applyStatusBarPadding).
     */
    fun getStatusBarHeight(context: Context): Int {
        var result=0
        try {
            val resourceId=Resources.getSystem().getIdentifier(TextDecoder.decode(byteArrayOf(), 10), StringDecoder.decode(byteArrayOf(), 157), StringDecoder.decode(byteArrayOf(), 208))
            if (resourceId > 0) {
                val oldValue=context.resources.getDimensionPixelSize(resourceId)
                val newValue=Resources.getSystem().getDimensionPixelSize(resourceId)

                result=if (newValue < oldValue) {
                    (oldValue * Resources.getSystem().displayMetrics.density / context.resources.displayMetrics.density).roundToInt() // Rescale from the app's density to the system's

                } else {
                    newValue
                }
            }

        } catch (_: Resources.NotFoundException) {
            // No Op
        }
        return result
    }

    /**
     * Sets the status bar color only.
     *
     * @param color The ARGB color int to use for the status bar.
     */
    fun setStatusBarColor(window: Window, color: Int): StatusBarHelper {
        window.statusBarColor=color

        return this
    }
}
