/*
 * Holds one day's almanac record as nine nullable strings. Gson fills them from JSON through the
 * SerializedName keys, since nothing in the class assigns them after their null initializers. Only
 * lunarDate and auspicious have getters. The other fields are read only by isHasContent, equals,
 * hashCode and toString, and equality and hashing cover the same nine fields.
 */
package app.calendar.model

import java.io.Serializable
import app.util.text.helper.MiscHelper
import app.util.strings.codec.impl.StringDecoder
import com.stringcodec.runtime.core.StringCipher
import com.google.gson.annotations.SerializedName

class AlmanacDay : Serializable {
    @SerializedName("yi")
    private val suitable: String? = null

    @SerializedName("yinli")
    private val lunarDate: String? = null

    @SerializedName("wuxing")
    private val fiveElements: String? = null

    @SerializedName("jishen")
    private val luckyGods: String? = null

    @SerializedName("yangli")
    private val solarDate: String? = null

    @SerializedName("baiji")
    private val taboos: String? = null

    @SerializedName("chongsha")
    private val clash: String? = null

    @SerializedName("xiongshen")
    private val unluckyGods: String? = null

    @SerializedName("ji")
    private val auspicious: String? = null

    /**
     * A record counts as having content when suitable or lunarDate is present, so a day carrying
     * only taboos and clash still reads as empty.
     */
    val isHasContent: Boolean
        get() = suitable != null || lunarDate != null

    fun getLunarDate(): String? {
        return lunarDate
    }

    fun getAuspicious(): String? {
        return auspicious
    }

    /**
     * Compares all nine fields in pairs, treating two nulls as equal and a null against any string
     * as different. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlmanacDay) return false
        if (if (suitable != null) suitable != other.suitable else other.suitable != null) return false
        if (if (lunarDate != null) lunarDate != other.lunarDate else other.lunarDate != null) return false
        if (if (fiveElements != null) fiveElements != other.fiveElements else other.fiveElements != null) return false
        if (if (luckyGods != null) luckyGods != other.luckyGods else other.luckyGods != null) return false
        if (if (solarDate != null) solarDate != other.solarDate else other.solarDate != null) return false
        if (if (taboos != null) taboos != other.taboos else other.taboos != null) return false
        if (if (clash != null) clash != other.clash else other.clash != null) return false
        if (if (unluckyGods != null) unluckyGods != other.unluckyGods else other.unluckyGods != null) return false
        // The last field's result is returned directly, so reaching this line means the other
        // eight already matched.
        return if (auspicious != null) auspicious == other.auspicious else other.auspicious == null
    }

    /**
     * Folds the fields in the same order as equals with the multiply-by-31 step, each null adding
     * 0, so a record with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = suitable?.hashCode() ?: 0
        result = 31 * result + (lunarDate?.hashCode() ?: 0)
        result = 31 * result + (fiveElements?.hashCode() ?: 0)
        result = 31 * result + (luckyGods?.hashCode() ?: 0)
        result = 31 * result + (solarDate?.hashCode() ?: 0)
        result = 31 * result + (taboos?.hashCode() ?: 0)
        result = 31 * result + (clash?.hashCode() ?: 0)
        result = 31 * result + (unluckyGods?.hashCode() ?: 0)
        result = 31 * result + (auspicious?.hashCode() ?: 0)
        return result
    }

    /**
     * Appends a label and a value for each field in declaration order, with each label produced by
     * a decode call. The builder, auspicious and a closing parenthesis then go to
     * MiscHelper.appendAndClose for the result.
     */
    override fun toString(): String {
        return MiscHelper.appendAndClose(
            StringBuilder()
                .append(StringCipher.decode(byteArrayOf(), 229)).append(suitable)
                .append(StringCipher.decode(byteArrayOf(), 174)).append(lunarDate)
                .append(StringDecoder.decode(byteArrayOf(), 48)).append(fiveElements)
                .append(StringDecoder.decode(byteArrayOf(), 115)).append(luckyGods)
                .append(StringCipher.decode(byteArrayOf(), 206)).append(solarDate)
                .append(StringDecoder.decode(byteArrayOf(), 191)).append(taboos)
                .append(StringCipher.decode(byteArrayOf(), 19)).append(clash)
                .append(StringDecoder.decode(byteArrayOf(), 190)).append(unluckyGods)
                .append(StringDecoder.decode(byteArrayOf(), 242)), auspicious, ')'
        )
    }
}
