/*
 * Provides one shared ad image loader that implements AdImageLoader by passing each call to a
 * delegate from getValue(), which it inherits from LazyHolder. The companion builds the single
 * instance on the first getInstance() call. Three convenience methods fill repeated resource
 * slots, then call the overridden display methods. Those overrides pass their arguments to the
 * delegate unchanged and return its Boolean result. create() supplies NoOpImageLoader as the
 * delegate type.
 */
package app.ad.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.ad.callback.Envelope
import app.ad.callback.ResultCallback
import app.lazy2.LazyHolder
import com.strings.codec.util.StringDecoder

/**
 * Singleton image loader for the ad module.
 * Forwards every call to the implementation created by [create].
 */
class ImageLoader : AdImageLoader, LazyHolder<AdImageLoader>() {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance()
         * still construct only one ImageLoader.
         */
        private val lazyInstance = lazy { ImageLoader() }

        @JvmField
        val adLoaderTag: String = StringDecoder.decode(byteArrayOf(), 12)

        /**
         * Get the singleton ImageLoader instance
         */
        @JvmStatic
        fun getInstance(): ImageLoader {
            return lazyInstance.value
        }
    }

    /**
     * Load and display image to ImageView.
     * [errorResId] is passed both as the error and as the fallback image.
     */
    fun loadIntoViewSized(
        imageView: ImageView,
        url: Any,
        placeholderResId: Int = 0,
        errorResId: Int = 0,
        maxWidth: Int = 0,
        maxHeight: Int = 0
    ): Boolean {
        // Goes through this class's own displayImageWithError override, so the call reaches the
        // delegate; with all defaults, every resource id and size limit is 0.
        return displayImageWithError(
            imageView,
            url,
            placeholderResId,
            errorResId,
            errorResId,
            maxWidth,
            maxHeight
        )
    }

    /**
     * Has no separate placeholder: errorResId fills both the placeholder and error slots of
     * displayCircleImage, so one drawable shows while loading and on failure, and the circle
     * variant does the display.
     */
    fun loadIntoViewPlaceholder(
        imageView: ImageView,
        url: Any,
        errorResId: Int = 0,
        maxWidth: Int = 0,
        maxHeight: Int = 0
    ): Boolean {
        return displayCircleImage(
            imageView,
            url,
            errorResId,
            errorResId,
            maxWidth,
            maxHeight
        )
    }

    fun loadIntoViewDefault(
        imageView: ImageView,
        url: Any,
        placeholderResId: Int = 0,
        maxWidth: Int = 0,
        maxHeight: Int = 0
    ): Boolean {
        // placeholderResId also fills the error slot; for example, loadIntoViewDefault(view, url,
        // 5) calls displayImage(view, url, 5, 5, 0, 0).
        return displayImage(
            imageView,
            url,
            placeholderResId,
            placeholderResId,
            maxWidth,
            maxHeight
        )
    }

    // AdImageLoader interface implementation

    override fun loadImage(
        context: Context,
        url: Any,
        placeholderResId: Int,
        maxWidth: Int,
        maxHeight: Int,
        callback: ResultCallback<Envelope<Bitmap>>
    ): Boolean {
        // From here down, each override adds no logic of its own, and the Boolean it returns is
        // whatever the delegate from getValue() reports.
        return getValue().loadImage(context, url, placeholderResId, maxWidth, maxHeight, callback)
    }

    override fun loadImageWithSize(
        context: Context,
        url: Any,
        maxWidth: Int,
        maxHeight: Int,
        callback: ResultCallback<Envelope<Bitmap>>
    ): Boolean {
        return getValue().loadImageWithSize(context, url, maxWidth, maxHeight, callback)
    }

    override fun loadBitmap(
        context: Context,
        url: Any,
        maxWidth: Int,
        maxHeight: Int,
        callback: ResultCallback<Envelope<Bitmap>>
    ): Boolean {
        return getValue().loadBitmap(context, url, maxWidth, maxHeight, callback)
    }

    override fun displayImage(
        imageView: ImageView,
        url: Any,
        placeholderResId: Int,
        errorResId: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Boolean {
        return getValue().displayImage(imageView, url, placeholderResId, errorResId, maxWidth, maxHeight)
    }

    override fun displayImageWithError(
        imageView: ImageView,
        url: Any,
        placeholderResId: Int,
        errorResId: Int,
        fallbackResId: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Boolean {
        return getValue().displayImageWithError(imageView, url, placeholderResId, errorResId, fallbackResId, maxWidth, maxHeight)
    }

    override fun displayCircleImage(
        imageView: ImageView,
        url: Any,
        placeholderResId: Int,
        errorResId: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Boolean {
        return getValue().displayCircleImage(imageView, url, placeholderResId, errorResId, maxWidth, maxHeight)
    }

    /**
     * Names the delegate kind for LazyHolder; a NoOpImageLoader returns false from each method, so
     * every forwarding call above yields false while it is the delegate.
     */
    override fun create(): AdImageLoader {
        return NoOpImageLoader()
    }
}
