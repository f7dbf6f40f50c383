/*
 * Implements every AdImageLoader method as a stub that ignores its arguments, writes one entry
 * through ErrorReporter.log and returns false. No method touches the context, ImageView, URL or
 * size limits, and none invokes the supplied callback. A caller waiting on the callback for a
 * result therefore gets nothing and must rely on the false return. Both log arguments are rebuilt
 * by decoding calls on every invocation, and the class keeps no state apart from its tag constant.
 */
package app.ad.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.ad.callback.Envelope
import app.ad.callback.ResultCallback
import app.crash.ErrorReporter
import app.ad.log.log
import app.security.strings.cipher.core.StringCipher
import com.strings.codec.util.StringDecoder

/**
 * AdImageLoader that loads nothing: every call only logs and returns false.
 * Created by [ImageLoader.create].
 */
class NoOpImageLoader : AdImageLoader {

    companion object {
        /**
         * Separate from ImageLoader.adLoaderTag; it is decoded with a different second argument,
         * once, at class initialization.
         */
        @JvmField
        val adLoaderTag: String = StringDecoder.decode(byteArrayOf(), 173)
    }

    override fun loadImage(
        context: Context,
        url: Any,
        placeholderResId: Int,
        maxWidth: Int,
        maxHeight: Int,
        callback: ResultCallback<Envelope<Bitmap>>
    ): Boolean {
        // Logs on every call with no throttling, so repeated loads produce one entry each.
        ErrorReporter.log(StringCipher.decode(byteArrayOf(), 90), StringDecoder.decode(byteArrayOf(), 156))
        return false
    }

    override fun loadImageWithSize(
        context: Context,
        url: Any,
        maxWidth: Int,
        maxHeight: Int,
        callback: ResultCallback<Envelope<Bitmap>>
    ): Boolean {
        ErrorReporter.log(StringCipher.decode(byteArrayOf(), 253), StringCipher.decode(byteArrayOf(), 15))
        return false
    }

    override fun loadBitmap(
        context: Context,
        url: Any,
        maxWidth: Int,
        maxHeight: Int,
        callback: ResultCallback<Envelope<Bitmap>>
    ): Boolean {
        ErrorReporter.log(StringCipher.decode(byteArrayOf(), 140), StringCipher.decode(byteArrayOf(), 118))
        return false
    }

    override fun displayImage(
        imageView: ImageView,
        url: Any,
        placeholderResId: Int,
        errorResId: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Boolean {
        ErrorReporter.log(StringCipher.decode(byteArrayOf(), 111), StringDecoder.decode(byteArrayOf(), 119))
        return false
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
        // The extra fallbackResId is ignored, like every other argument.
        ErrorReporter.log(StringDecoder.decode(byteArrayOf(), 76), StringDecoder.decode(byteArrayOf(), 166))
        return false
    }

    override fun displayCircleImage(
        imageView: ImageView,
        url: Any,
        placeholderResId: Int,
        errorResId: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Boolean {
        ErrorReporter.log(StringDecoder.decode(byteArrayOf(), 175), StringDecoder.decode(byteArrayOf(), 251))
        return false
    }
}
