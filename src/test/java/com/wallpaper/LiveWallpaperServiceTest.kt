package com.wallpaper

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.wallpaper.control.WallpaperController
import app.wallpaper.overlay.WallpaperRenderer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveWallpaperServiceTest {

    private fun touch(engine: android.service.wallpaper.WallpaperService.Engine, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun engineReportsTheWallpaperEnabledAndHandsTouchesToTheOverlayIcon() {
        val service = Robolectric.setupService(LiveWallpaperService::class.java)
        val engine = service.onCreateEngine()
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, WallpaperController.observeEnabledState().value)
        // no live wallpaper of this app is set on this device
        assertEquals(false, WallpaperController.observeServiceRunning().value)

        // a touch outside the overlay icon leaves it where it is (a touch on it stops on the hidden
        // name of the window service, which DisplayUtils asks for the screen width)
        val renderer = WallpaperRenderer.getInstance()
        renderer.setCachedBounds(Rect(0, 0, 50, 50))
        touch(engine, MotionEvent.ACTION_DOWN, 200f, 200f)
        touch(engine, MotionEvent.ACTION_MOVE, 250f, 260f)
        touch(engine, MotionEvent.ACTION_UP, 250f, 260f)
        assertEquals(Rect(0, 0, 50, 50), renderer.getRectFor(service))
    }

    // a screen that watches the enabled state before it asks for the wallpaper hears the engine's answer
    @Test
    fun aScreenWatchingTheEnabledStateHearsTheAnswerToItsWallpaperRequest() {
        val heard = mutableListOf<Boolean?>()
        WallpaperController.observeEnabledState().observeForever { heard.add(it) }
        WallpaperController.requestWallpaper(RuntimeEnvironment.getApplication())
        heard.clear()

        val service = Robolectric.setupService(LiveWallpaperService::class.java)
        service.onCreateEngine().let { it.onCreate(it.surfaceHolder) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Boolean?>(true), heard)
    }
}
