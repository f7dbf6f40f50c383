/*
 * Resolves theme attributes to color resource ids and turns them into color ints. When the checked
 * attribute resolves to no resource, it falls back to a parsed color string or a fixed color
 * resource.
 */
package app.cache

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.core.content.ContextCompat

import app.security.strings.TextDecoder
import com.lql.wlqx.R
import com.strings.guard.core.StringDecoder

import kotlin.jvm.JvmStatic

object ThemeColors {
    @JvmStatic
    fun getPrimaryColor(context: Context): Int {
        // The first attribute only decides which branch runs; in that branch the color itself is
        // read from the resource bound to R.attr.e8p.
        var colorId = resolveAttrId(context, R.attr.wg4)
        return if (colorId != 0) {
            colorId = resolveAttrId(context, R.attr.e8p)
            ContextCompat.getColor(context, colorId)
        } else Color.parseColor(StringDecoder.decode(byteArrayOf(), 246))
    }

    @JvmStatic
    fun getPrimaryColorRes(context: Context): Int {
        var colorId = resolveAttrId(context, R.attr.e8p)
        // resolveAttrId yields 0 when the attribute is missing or holds a raw value rather than a
        // resource, so R.color.ydc is returned then.
        if (colorId == 0) {
            colorId = R.color.ydc
        }
        return colorId
    }

    @JvmStatic
    fun getSecondaryColor(context: Context): Int {
        var colorId = resolveAttrId(context, R.attr.e8p)
        return if (colorId != 0 ) {
          colorId = resolveAttrId(context, R.attr.e8p)
            ContextCompat.getColor(context, colorId)
        } else Color.parseColor(
            StringDecoder.decode(byteArrayOf(), 202)
        )
    }

    @JvmStatic
    fun getSurfaceColor(context: Context): Int {
        var colorId = resolveAttrId(context, R.attr.wz0)
        return if (colorId != 0) {
            colorId = resolveAttrId(context, R.attr.e8p)
            ContextCompat.getColor(context, colorId)
        } else Color.parseColor(TextDecoder.decode(byteArrayOf(), 117))
    }

    @JvmStatic
    fun resolveAttrId(context: Context, attrId: Int): Int {
        val typedValue = TypedValue()
        // Passing true follows references to the final value. resourceId stays 0 if that value is
        // not a resource, which callers treat as "not defined".
        context.theme.resolveAttribute(attrId, typedValue, true)
        return typedValue.resourceId
    }
}
