/*
 * Detects a cutout and sizes the notch by calling static no-argument methods reflectively on
 * classes loaded through the context's class loader. hasCutout returns one method's boolean, or
 * false when the class or method is missing. getStatusBarInsets reads an enabled flag and an int
 * array, and takes the array's second element as the notch height when the flag is set.
 */
package app.display.notch

import android.content.Context
import android.graphics.Rect

import app.text.codec.TextDecoder
import com.text.codec.core.StringDecoder

class ReflectNotchProvider : CutoutProvider() {

    private fun queryBooleanFlag(context: Context): Boolean {
        return try {
            val targetClass = context.classLoader.loadClass(StringDecoder.decode(byteArrayOf(),111))
            val method = targetClass.getMethod(StringDecoder.decode(byteArrayOf(),60))
            (method.invoke(targetClass) ?: throw NullPointerException(TextDecoder.decode(byteArrayOf(),173))) as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            false
        }
    }

    override fun getStatusBarInsets(context: Context): Rect {
        var notchHeight = 0
        try {
            val clazz = context.classLoader.loadClass(TextDecoder.decode(byteArrayOf(),4))
            val method = clazz.getMethod(StringDecoder.decode(byteArrayOf(),92))
            val enabled = (method.invoke(clazz) ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(),241))) as Boolean
            val valuesMethod = clazz.getMethod(TextDecoder.decode(byteArrayOf(),12))
            val values = valuesMethod.invoke(clazz) as IntArray?
                ?: throw NullPointerException(TextDecoder.decode(byteArrayOf(),36))
            if (enabled) {
                // An array with fewer than two elements throws here, and the catch below leaves
                // the height at 0.
                notchHeight = Integer.parseInt(values[1].toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unlike the dimension-based provider, a height of 0 still goes to getRotatedInsets rather
        // than to the superclass.
        return getRotatedInsets(context, notchHeight)
    }

    override fun hasCutout(context: Context): Boolean {
        return queryBooleanFlag(context)
    }
}
