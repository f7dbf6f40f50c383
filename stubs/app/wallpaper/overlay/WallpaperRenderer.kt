// Stand-in for the live wallpaper's overlay renderer (a renderer is not rebuilt): it keeps the
// bounds of the overlay icon that the drag handle moves, holds no picture and draws nothing.
package app.wallpaper.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import app.core.ui.wallpaper.overlay.thumbnail.source.ThumbnailSource

class WallpaperRenderer private constructor() {

    private var bounds: Rect? = null

    fun getBitmapFor(source: ThumbnailSource): Bitmap? = null

    fun setCachedBounds(rect: Rect) {
        bounds = rect
    }

    fun getRectFor(context: Context): Rect? = bounds

    fun getRectForTarget(context: Context): Rect? = null

    fun onEngineReady() {}

    fun isDrawEnabled(): Boolean = false

    fun reportShutdown() {}

    companion object {
        private val instance = WallpaperRenderer()

        fun getInstance(): WallpaperRenderer = instance
    }
}
