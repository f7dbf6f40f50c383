/*
 * Represents an app by one key at a time: each companion factory fills exactly one of name,
 * applicationInfo or tag and leaves the others empty or null, while equals and hashCode compare
 * all three fields.
 */
package app.icon.loader

import android.content.pm.ApplicationInfo
import app.util.strings.codec.core.StringCipher
import app.util.text.helper.MiscHelper
import com.text.codec.util.StringDecoder

/**
 * The private constructor means instances come only from the Factory methods below.
 */
class AppTarget private constructor() {

    @Transient
    var name: String = ""

    @Transient
    var applicationInfo: ApplicationInfo? = null

    @Transient
    var tag: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes makes null and any subclass instance unequal.
        if (other?.javaClass != AppTarget::class.java) return false

        other as AppTarget

        if (name != other.name) return false
        if (applicationInfo != other.applicationInfo) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null applicationInfo adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (applicationInfo?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
            .append(StringCipher.decode(byteArrayOf(), 60)).append(name)
            .append(StringDecoder.decode(byteArrayOf(), 50))
        // With no applicationInfo the safe call yields null, which StringBuilder appends as the
        // text null.
        val builder1 = builder.append(applicationInfo?.packageName)
            .append(StringDecoder.decode(byteArrayOf(), 84)).append(tag)
        return MiscHelper.finishString(byteArrayOf(), 224, builder1)
    }

    companion object Factory {
        @JvmStatic
        fun fromName(name: String) = AppTarget().apply { this.name = name }

        @JvmStatic
        fun fromApplicationInfo(applicationInfo: ApplicationInfo) =
            AppTarget().apply { this.applicationInfo = applicationInfo }

        @JvmStatic
        fun fromTag(tag: String) = AppTarget().apply { this.tag = tag }
    }
}
