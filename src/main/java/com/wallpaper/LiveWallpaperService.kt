package com.wallpaper

import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.wallpaper.control.WallpaperController
import app.wallpaper.overlay.DragHandleController

/**
 * The app's live wallpaper. Its engine tells [WallpaperController] that the wallpaper was set and
 * whether it shows, and hands the touches on it to the overlay icon's drag handle.
 */
class LiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = OverlayEngine()

    inner class OverlayEngine : Engine() {

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            setTouchEventsEnabled(true)
            WallpaperController.init(this@LiveWallpaperService)
            WallpaperController.postEnabledState(WallpaperController.isLiveWallpaperActive(this@LiveWallpaperService))
        }

        override fun onVisibilityChanged(visible: Boolean) {
            WallpaperController.updateServiceState(visible, WallpaperController.isLiveWallpaperActive(this@LiveWallpaperService))
        }

        override fun onTouchEvent(event: MotionEvent) {
            DragHandleController.onTouchEvent(event, this@LiveWallpaperService) {}
        }
    }
}
