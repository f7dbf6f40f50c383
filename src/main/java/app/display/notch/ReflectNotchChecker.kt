/*
 * Detects a display cutout by reflectively calling a static boolean method, taking an int, on a
 * class whose name is decoded at runtime. It queries the method with two flag values, and a true
 * from either counts as a cutout.
 */
package app.display.notch

import android.annotation.SuppressLint
import android.content.Context

import app.text.codec.TextDecoder
import com.text.codec.core.StringDecoder

class ReflectNotchChecker : CutoutProvider() {

    // Invokes a static boolean method with the given flag; false when the class or method is missing.
    @SuppressLint("PrivateApi")
    private fun queryFlag(i: Int): Boolean {
        return try {
            val targetClass = Class.forName(TextDecoder.decode(byteArrayOf(),110))
            val method = targetClass.getMethod(StringDecoder.decode(byteArrayOf(),232), Int::class.javaPrimitiveType)
            (method.invoke(targetClass, i) ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(),56))) as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            false
        }
    }

    override fun hasCutout(context: Context): Boolean {
        // The infix or does not short-circuit, so both queries run. For example, false for 32 and
        // true for 8 gives true.
        return queryFlag(32) or queryFlag(8)
    }
}
