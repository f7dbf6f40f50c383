/*
 * Tracks one touch gesture on the wallpaper overlay icon so it can be dragged, snapped to a side,
 * or used to stop drawing. On ACTION_DOWN the handler records whether the press hit the renderer's
 * icon rect or its target rect. It also takes the screen size, a copy of the icon bounds and the
 * touch point. ACTION_MOVE shifts the renderer's cached bounds by the finger offset, clamped to
 * the screen. ACTION_UP snaps the icon to the left or right edge. State lives in the object's
 * fields across calls, so events must arrive as DOWN, then MOVE, then UP, and onChanged runs after
 * each visible change.
 */
package app.wallpaper.overlay

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import app.logging2.Logs
import app.wallpaper.control.WallpaperController
import app.core.ui.wallpaper.overlay.thumbnail.source.ThumbnailSource
import app.util.display.DisplayUtils
import com.text.guard.codec.StringDecoder

internal object DragHandleController {

    private var screenHeight = 0
    private var screenWidth = 0

    private var lastTouch = Point(0, 0)
    /**
     * Snapshot of the icon rect taken at the last press inside it; it stays null until then, and
     * moveBounds does nothing while it is null.
     */
    private var bounds: Rect? = null
    /**
     * Recomputed on every ACTION_DOWN and not cleared on ACTION_UP.
     */
    private var startedOnHandle: Boolean = false
    /**
     * Gates both MOVE and UP handling, and is cleared once the icon has been released.
     */
    private var pressedInside: Boolean = false

    // Snap the icon to left/right based on horizontal center
    private fun snapToEdge(point: Point) {
        val span = WallpaperRenderer.getInstance()
        val iconBitmap = span.getBitmapFor(ThumbnailSource.DEFAULT)
        val bitmapWidth = iconBitmap?.width ?: 0
        val context = WallpaperController.context
        // For example, with screenWidth 1080 a release at x 600 picks the right side, giving left
        // 1080 minus the bitmap width. With no bitmap the rect has zero width.
        if (point.x < screenWidth / 2) {
            span.setCachedBounds(Rect(0, span.getRectFor(context)?.top ?: 0, bitmapWidth, span.getRectFor(context)?.bottom ?: 0))
        } else {
            span.setCachedBounds(Rect(screenWidth - bitmapWidth, span.getRectFor(context)?.top ?: 0, screenWidth, span.getRectFor(context)?.bottom ?: 0))
        }
    }

    private fun logger(): Logs.Logger2 =
        Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 215))

    // Move the icon by the same delta as the finger, clamped to screen
    private fun moveBounds(point: Point) {
        // The offset is measured from the down point, not the previous move, because lastTouch and
        // bounds are only set on ACTION_DOWN. Each move therefore recomputes the position from the
        // start instead of adding up.
        val position : Rect = bounds ?: return
        var deltaX = Math.abs(point.x - lastTouch.x)
        var deltaY = Math.abs(point.y - lastTouch.y)
        val context = WallpaperController.context

        if (point.x > lastTouch.x) {
            // For example, with right 200, screenWidth 1080, a press at x 150 and a move to x
            // 1100, deltaX is 950. That would reach 1150, so it is cut to 880, giving left 980 and
            // right 1080.
            if (position.right + deltaX > screenWidth) deltaX = screenWidth - position.right
            val span = WallpaperRenderer.getInstance()
            span.setCachedBounds(Rect(position.left + deltaX, span.getRectFor(context)?.top ?: 0, position.right + deltaX, span.getRectFor(context)?.bottom ?: 0))
        } else {
            if (position.left - deltaX < 0) deltaX = position.left
            val span = WallpaperRenderer.getInstance()
            span.setCachedBounds(Rect(position.left - deltaX, span.getRectFor(context)?.top ?: 0, position.right - deltaX, span.getRectFor(context)?.bottom ?: 0))
        }

        if (point.y > lastTouch.y) {
            if (position.bottom + deltaY > screenHeight) deltaY = screenHeight - position.bottom
            val span = WallpaperRenderer.getInstance()
            // This vertical step reads left and right back from the renderer after the horizontal
            // step has stored its rect.
            span.setCachedBounds(Rect(span.getRectFor(context)?.left ?: 0, position.top + deltaY, span.getRectFor(context)?.right ?: 0, position.bottom + deltaY))
        } else {
            if (position.top - deltaY < 0) deltaY = position.top
            val span = WallpaperRenderer.getInstance()
            span.setCachedBounds(Rect(span.getRectFor(context)?.left ?: 0, position.top - deltaY, span.getRectFor(context)?.right ?: 0, position.bottom - deltaY))
        }
    }

    fun onTouchEvent(event: MotionEvent, context: Context, onChanged: () -> Unit) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val span = WallpaperRenderer.getInstance()
                val id = WallpaperController.context
                pressedInside = span.getRectFor(id)
                    ?.contains(event.x.toInt(), event.y.toInt()) == true

                startedOnHandle = span.getRectForTarget(id)
                    ?.contains(event.x.toInt(), event.y.toInt()) == true

                if (pressedInside) {
                    // Initialize screen dimensions and icon bounds
                    screenWidth = DisplayUtils.getScreenWidth(context)
                    screenHeight = DisplayUtils.getScreenRealHeight(context)

                    // Copies the rect so later setCachedBounds calls do not alter the snapshot.
                    // pressedInside being true means the same lookup just returned a non-null
                    // rect.
                    bounds = Rect(span.getRectFor(id))

                    // Store last touch point
                    lastTouch = Point(event.x.toInt(), event.y.toInt())
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressedInside) {
                    moveBounds(Point(event.x.toInt(), event.y.toInt()))
                    onChanged()
                }
            }

            MotionEvent.ACTION_UP -> {
                // Release after dragging the icon: snap it to the nearest side
                if (pressedInside) {
                    // Snaps by where the finger is lifted, not by where the icon ends up.
                    snapToEdge(Point(event.x.toInt(), event.y.toInt()))
                    WallpaperRenderer.getInstance().onEngineReady()
                    pressedInside = false
                    onChanged()
                }

                // Pressed on the target area: shut down if drawing is enabled
                if (startedOnHandle) {
                    WallpaperRenderer.getInstance().run {
                        if (isDrawEnabled()) {
                            reportShutdown()
                            onChanged()
                        }
                    }
                }
            }
        }
    }
}
