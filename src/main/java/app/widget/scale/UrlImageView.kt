/*
 * Loads a URL image into itself once per URL, waiting for the first layout so the target size is
 * known. setImageUrl resets the load flag and requests layout, and onLayout starts the load using
 * the view's larger side, or a fixed fallback size when unlaid.
 */
package app.widget.scale

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ad.image.ImageLoader
import app.network2.DisplayUtils
import app.strings.cipher.StringCipher
import java.util.concurrent.atomic.AtomicBoolean

class UrlImageView : AppCompatImageView {

    /**
     * Cleared only when the URL changes, so repeated layouts with the same URL do not reload.
     */
    private val loadStarted = AtomicBoolean(false)
    private var imageUrl = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Setting the same URL again does nothing, and an empty URL never triggers a load.
     */
    fun setImageUrl(url: String) {
        if (url != imageUrl) {
            imageUrl = url
            loadStarted.set(false)
            requestLayout()
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        val height = bottom - top
        // compareAndSet lets only one layout pass start the load for the current URL.
        if (imageUrl.isNotEmpty() && loadStarted.compareAndSet(false, true)) {
            // The fallback applies only when both sides are non-positive; 300x0 instead loads at a
            // 300x300 target from the larger side.
            if (width <= 0 && height <= 0) {
                // No size yet: load with a fixed 360x640 target instead
                val fallbackWidth = DisplayUtils.dpToPx(360f)
                val fallbackHeight = DisplayUtils.dpToPx(640f)
                ImageLoader.getInstance().loadIntoViewDefault(this, imageUrl, 0, fallbackWidth, fallbackHeight)
            } else {
                val size = Math.max(width, height)
                ImageLoader.getInstance().loadIntoViewDefault(this, imageUrl, 0, size, size)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringCipher.decode(byteArrayOf(), 36)
    }
}
