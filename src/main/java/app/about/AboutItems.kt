/*
 * Builds a fixed, ordered list of 32 string pairs. In each pair the first string comes from
 * StringCodec.decode or StringDecoder.decode, and the second is text read from an Android string
 * resource through the given Context. Nothing is cached between calls.
 */
package app.about

import android.content.Context
import com.guard.runtime.strings.StringDecoder
import com.lql.wlqx.R
import app.util.codec.strings.StringCodec
import app.util.text.helper.TextBuilder
import app.common.resources.values.strings.StringResIds

/**
 * The object holds no state. Each call resolves the resources again against the Context it is
 * given, so values follow that Context's current configuration.
 */
object AboutItems {
    /**
     * A list is returned rather than a map, so entry order is kept and pairs with equal first
     * strings all survive. Two entries pass the same decoder the same arguments (an empty array
     * and 151) and differ only in their resource. Each call repeats all 32 decodes and lookups.
     * The one entry that calls context.resources.getString directly throws
     * Resources.NotFoundException if StringResIds.Values.textRes names no string resource.
     */
    fun getItems(context: Context): List<Pair<String, String>> {
        // listOf returns a read-only list, and callers see the pairs in exactly the order written
        // below.
        return listOf(
            StringCodec.decode(byteArrayOf(), 73) to TextBuilder.getStringResource(context, R.string.qz8),
            StringDecoder.decode(byteArrayOf(), 70) to TextBuilder.getStringResource(context, R.string.txz),
            StringCodec.decode(byteArrayOf(), 132) to TextBuilder.getStringResource(context, R.string.fs8),
            StringCodec.decode(byteArrayOf(), 65) to TextBuilder.getStringResource(context, R.string.y_m),
            StringDecoder.decode(byteArrayOf(), 37) to TextBuilder.getStringResource(context, R.string.r83),
            StringDecoder.decode(byteArrayOf(), 125) to TextBuilder.getStringResource(context, R.string.b1l),
            StringCodec.decode(byteArrayOf(), 198) to TextBuilder.getStringResource(context, R.string.wfh),
            StringCodec.decode(byteArrayOf(), 10) to TextBuilder.getStringResource(context, R.string.xy5),
            StringDecoder.decode(byteArrayOf(), 32) to TextBuilder.getStringResource(context, R.string.l26),
            StringCodec.decode(byteArrayOf(), 47) to TextBuilder.getStringResource(context, R.string.vvk),
            StringDecoder.decode(byteArrayOf(), 39) to TextBuilder.getStringResource(context, R.string.tbt),
            StringCodec.decode(byteArrayOf(), 220) to TextBuilder.getStringResource(context, R.string.k_2),
            StringCodec.decode(byteArrayOf(), 61) to TextBuilder.getStringResource(context, R.string.c7),
            StringCodec.decode(byteArrayOf(), 79) to TextBuilder.getStringResource(context, R.string.j1e),
            StringCodec.decode(byteArrayOf(), 233) to TextBuilder.getStringResource(context, R.string.u4k),
            StringCodec.decode(byteArrayOf(), 8) to TextBuilder.getStringResource(context, R.string.ynv),
            StringDecoder.decode(byteArrayOf(), 98) to TextBuilder.getStringResource(context, R.string.pzg),
            StringCodec.decode(byteArrayOf(), 19) to TextBuilder.getStringResource(context, R.string.kb1),
            StringCodec.decode(byteArrayOf(), 22) to TextBuilder.getStringResource(context, R.string.kx3),
            StringDecoder.decode(byteArrayOf(), 135) to context.resources.getString(StringResIds.Values.textRes),
            StringCodec.decode(byteArrayOf(), 237) to TextBuilder.getStringResource(context, R.string.a6a),
            StringDecoder.decode(byteArrayOf(), 221) to TextBuilder.getStringResource(context, R.string.qes),
            StringDecoder.decode(byteArrayOf(), 255) to TextBuilder.getStringResource(context, R.string.git),
            StringDecoder.decode(byteArrayOf(), 9) to TextBuilder.getStringResource(context, R.string.qs_),
            StringDecoder.decode(byteArrayOf(), 165) to TextBuilder.getStringResource(context, R.string.ckw),
            StringCodec.decode(byteArrayOf(), 168) to TextBuilder.getStringResource(context, R.string.kw9),
            StringDecoder.decode(byteArrayOf(), 140) to TextBuilder.getStringResource(context, R.string.mf8),
            StringCodec.decode(byteArrayOf(), 151) to TextBuilder.getStringResource(context, R.string.z5),
            StringCodec.decode(byteArrayOf(), 151) to TextBuilder.getStringResource(context, R.string.ckm),
            StringDecoder.decode(byteArrayOf(), 114) to TextBuilder.getStringResource(context, R.string.rk2),
            StringCodec.decode(byteArrayOf(), 163) to TextBuilder.getStringResource(context, R.string.i0r),
            StringCodec.decode(byteArrayOf(), 230) to TextBuilder.getStringResource(context, R.string.jg4),
        )
    }
}
