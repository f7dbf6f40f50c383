/*
 * Rounds each of an image's four corners with its own radius, as an image-loading bitmap
 * transformation. The constructor converts the dp radii to pixels once. transform paints the
 * source through a bitmap shader into a path with those corners. The dp values also build a string
 * key whose bytes identify the result in the disk cache.
 */
package app.binding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import java.security.MessageDigest

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as ActionIds
import com.bumptech.glide.load.Key as ActivityLauncher
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as Transformation

/**
 * A [Transformation] that rounds the corners of the loaded image.
 */
class RoundedCornersTransformation(
    context: Context,
    topLeft: Float = 0f, bottomLeft: Float = 0f,
    topRight: Float = 0f, bottomRight: Float = 0f
) : Transformation() {

    /**
     * The key string is the helper call's result followed by the four dp values as passed, in
     * top-left, top-right, bottom-left, bottom-right order.
     */
    private val cacheKey = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 3) +
            topLeft + topRight + bottomLeft + bottomRight
    private val topLeftRadius = dpToPx(context, topLeft).toFloat()
    private val topRightRadius = dpToPx(context, topRight).toFloat()
    private val bottomLeftRadius = dpToPx(context, bottomLeft).toFloat()
    private val bottomRightRadius = dpToPx(context, bottomRight).toFloat()
    /**
     * Encoded once here, so each disk-cache update writes the same bytes.
     */
    private val keyBytes = cacheKey.toByteArray(ActivityLauncher.CHARSET)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5
     * + 0.5 = 5.0, so 5.
     */
    fun dpToPx(context: Context, float: Float): Int =
        (float * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The output keeps the source's own width and height, and outWidth and outHeight are not read.
     */
    override fun transform(pool: ActionIds, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val h = toTransform.height
        val w = toTransform.width

        val result: Bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888)
        // Marks the pooled bitmap as having alpha so pixels outside the rounded path stay
        // transparent.
        result.setHasAlpha(true)

        val canvas = Canvas(result)

        val paint = Paint().apply {
            isAntiAlias = true
            // Because the canvas matches the source size, the shader maps each source pixel to the
            // same position.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // addRoundRect expects x and y radius pairs clockwise from top-left, so bottom-right comes
        // before bottom-left here, unlike the constructor order.
        val radius = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        )
        val path = Path()

        path.addRoundRect(rect, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return result
    }

    /**
     * Compares the converted pixel radii, not the dp values behind the cache key.
     */
    override fun equals(other: Any?): Boolean =
        if (other is RoundedCornersTransformation) {
            topLeftRadius == other.topLeftRadius &&
                    topRightRadius == other.topRightRadius &&
                    bottomLeftRadius == other.bottomLeftRadius &&
                    bottomRightRadius == other.bottomRightRadius
        } else false

    /**
     * Adds each radius hash to the key string's hash.
     */
    override fun hashCode(): Int {
        var result = cacheKey.hashCode()
        result += topLeftRadius.hashCode()
        result += topRightRadius.hashCode()
        result += bottomLeftRadius.hashCode()
        result += bottomRightRadius.hashCode()
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }
}
