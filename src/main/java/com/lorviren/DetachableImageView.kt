/*
 * Keeps the current drawable while the view is off-window and clears it from the view. On reattach
 * it restores the drawable unless it is a BitmapDrawable whose bitmap is null or recycled. Drawing
 * failures are logged and the image is cleared instead of propagating.
 */
package com.lorviren

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.logging2.Logs
import com.util.text.codec.StringDecoder

class DetachableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var savedDrawable: Drawable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        savedDrawable?.let { drawable ->
            val isInvalid = drawable is BitmapDrawable && (drawable.bitmap == null || drawable.bitmap.isRecycled)
            if (!isInvalid) {
                setImageDrawable(drawable)
            }

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 保存当前 Drawable
        savedDrawable = drawable
        // Clearing after saving drops the view's own reference while detached, and the saved copy
        // carries it to onAttachedToWindow.
        setImageDrawable(null)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            Logs.logThrowable(e, StringDecoder.decode(byteArrayOf(), 31))
            setImageDrawable(null) // 出现异常时清除资源引用
        }
    }
}
