package lib.support.common.util.meta

import android.util.Base64

/**
 * Turns a key into the form under which it is stored (Base64 of its UTF-8 bytes).
 */
object KeyEncoder {

    fun encode(key: String): String = Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP)
}
