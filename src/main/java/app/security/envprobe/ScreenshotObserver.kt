package app.security.envprobe

import android.content.Context
import android.hardware.display.DisplayManager
import app.base.ui.AppHolder

/** Tells whether the screen is being captured: another display (a recording or a cast) mirrors it. */
object ScreenshotObserver {
    @JvmStatic
    fun isDetected(): Boolean {
        val manager = AppHolder.getApplication().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        return manager.displays.size > 1
    }
}
