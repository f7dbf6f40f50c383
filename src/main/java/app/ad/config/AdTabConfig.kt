/*
 * Models up to four ad tab slots that Gson deserializes, each a TabEntry describing an SDK type,
 * app id, code and promotion id. TabEntry treats two entries as equal when type, sdkType, sdkAppid
 * and sdkCode match, so entries that differ only in promoteId are equal. hashCode is built from
 * the same four fields. The companion offers six decoded string constants to Java callers.
 */
package app.ad.config

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.StringCipher
import app.util.text.helper.MiscHelper
import com.strings.codec.core.StringDecoder

class AdTabConfig {

    companion object {
        @JvmField val KEY_1: String = StringCipher.decode(byteArrayOf(), 221)
        @JvmField val KEY_2: String = StringDecoder.decode(byteArrayOf(), 215)
        @JvmField val KEY_3: String = StringDecoder.decode(byteArrayOf(), 142)
        @JvmField val KEY_4: String = StringDecoder.decode(byteArrayOf(), 192)
        @JvmField val KEY_5: String = StringCipher.decode(byteArrayOf(), 201)
        @JvmField val KEY_6: String = StringCipher.decode(byteArrayOf(), 23)
    }

    @field:SerializedName("tab1")
    var tab1: TabEntry? = null

    @field:SerializedName("tab2")
    var tab2: TabEntry? = null

    @field:SerializedName("tab3")
    var tab3: TabEntry? = null

    @field:SerializedName("tab4")
    var tab4: TabEntry? = null

    class TabEntry {
        @field:SerializedName("type")
        var type: String = ""

        @field:SerializedName("sdkType")
        var sdkType: String = ""

        @field:SerializedName("sdkAppid")
        var sdkAppid: String = ""

        @field:SerializedName("sdkCode")
        var sdkCode: String = ""

        /**
         * Gson reads the key spelled exactly as in the annotation, which differs from the property
         * name.
         */
        @field:SerializedName("promoteld")
        var promoteId: String = ""

        /**
         * promoteId is left out here, and hashCode leaves it out too, so equal entries get equal
         * hashes.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is TabEntry) {
                type == other.type &&
                        sdkType == other.sdkType &&
                        sdkAppid == other.sdkAppid &&
                        sdkCode == other.sdkCode
            } else {
                // For any argument that is not a TabEntry, this falls back to identity comparison,
                // which returns false.
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            // Seeds the hash with type's hash times 31 and folds in sdkType, then sdkAppid,
            // through mixHash with 31 each time; sdkCode's hash is added last with no multiplier.
            val typeHash = type.hashCode() * 31
            val withSdkType = MiscHelper.mixHash(sdkType, typeHash, 31)
            val withSdkAppid = MiscHelper.mixHash(sdkAppid, withSdkType, 31)
            return sdkCode.hashCode() + withSdkAppid
        }

        override fun toString(): String {
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 247))
                .append(type)
                .append(StringCipher.decode(byteArrayOf(), 208)).append(sdkType)
                .append(StringDecoder.decode(byteArrayOf(), 95)).append(sdkAppid)
                .append(StringCipher.decode(byteArrayOf(), 56)).append(sdkCode)
                .append(StringCipher.decode(byteArrayOf(), 0)).append(promoteId)
            return MiscHelper.closeBuilder(byteArrayOf(), 0, builder)
        }
    }
}
