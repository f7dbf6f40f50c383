/*
 * Supplies status-bar insets and cutout detection as a CutoutProvider. getStatusBarInsets looks up
 * a dimension resource by a name decoded at runtime and passes its pixel size to getRotatedInsets.
 * It falls back to the superclass when the size is zero or the resource is missing. hasCutout
 * reflectively calls a static string method on a class named by helperClassName and compares the
 * returned string with a decoded constant.
 */
package app.display.notch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect

import app.text.codec.TextDecoder
import com.text.codec.core.StringDecoder

class DimenNotchProvider : CutoutProvider() {
    private val helperClassName: String = StringDecoder.decode(byteArrayOf(),1)

    override fun getStatusBarInsets(context: Context): Rect {
        val constName: String =
            TextDecoder.decode(byteArrayOf(),49)
        val resId = context.resources.getIdentifier(constName, StringDecoder.decode(byteArrayOf(),242), StringDecoder.decode(byteArrayOf(),143))
        // getIdentifier returns 0 when nothing matches, so the resId > 0 check keeps
        // getDimensionPixelSize from being called on a missing resource.
        val notchHeight = if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
        return if (notchHeight == 0) {
            super.getStatusBarInsets(context)
        } else getRotatedInsets(context, notchHeight)
    }

    // Reflectively calls a static (String, String) -> String method; returns defValue on any failure.
    @SuppressLint("PrivateApi")
    fun invokeStaticString(methodName: String, defValue: String): String {
        try {
            val c = Class.forName(this.helperClassName)
            val method = c.getMethod(TextDecoder.decode(byteArrayOf(),17), String::class.java, String::class.java)
            return method.invoke(c, methodName, defValue) as String?
                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(),187))
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        // Exceptions are logged and other throwables are dropped silently, so a missing class or
        // method, or a null result, ends here with defValue.
        return defValue
    }

    override fun hasCutout(context: Context): Boolean {
        return invokeStaticString(TextDecoder.decode(byteArrayOf(),236),
            TextDecoder.decode(byteArrayOf(),13)) == StringDecoder.decode(byteArrayOf(),61)
    }
}
