/*
 * Holds remote switches that Gson reads into named fields, and exposes yes/no checks on them. Each
 * check compares one field with a constant that StringDecoder or StringDecryptor decodes on every
 * call, so nothing is cached between calls. The fields are mutable vars, so a check reflects
 * whatever value the field holds at that moment. No check depends on another, so they may be
 * called in any order.
 */
package app.ad.config

import com.google.gson.annotations.SerializedName
import app.lib.text.codec.impl.StringDecryptor
import com.app.text.codec.StringDecoder

/**
 * tool, channelOne and channelTwo have no defaults, so every constructor call must pass them; the
 * remaining fields fall back to their declared defaults.
 */
internal data class RemoteConfig(
    @field:SerializedName("tool")
    var tool: String?,
    @field:Tag("n1")
    var channelOne: String?,
    @field:Tag("o1")
    var channelTwo: String?,
    @field:SerializedName("phone")
    var phone: String? = "",
    @field:SerializedName("ggl")
    var google: String? = "",
    @field:SerializedName("ccy")
    var currency: String? = "",
    @field:SerializedName("wd")
    var withdraw: String? = "",
    @field:SerializedName("lottery")
    var lottery: String? = "",
    @field:SerializedName("yx")
    var game: String? = "",
    @field:Tag("p1")
    var channelThree: String? = "",
    @field:SerializedName("csy")
    var testers: String? = "",
    @field:SerializedName("r_enable")
    var rechargeEnabled: String? = StringDecryptor.decode(byteArrayOf(), 105),
    @field:SerializedName("r_enable2")
    var rechargeEnabledSecond: String? = StringDecryptor.decode(byteArrayOf(), 188),
    @field:SerializedName("r_report")
    var rechargeReport: String? = StringDecoder.decode(byteArrayOf(), 19),
    @field:SerializedName("c_enable")
    var cashEnable: String? = StringDecoder.decode(byteArrayOf(), 90),
    @field:SerializedName("z_enable")
    var payEnabled: String = StringDecryptor.decode(byteArrayOf(), 8),
    @field:SerializedName("z_actType")
    var payActType: String = StringDecryptor.decode(byteArrayOf(), 101)
) {
    /**
     * takeUnless maps both null and "" to null, so a missing value and an empty one compare the
     * same way against the decoded constant.
     */
    fun hasTesters(): Boolean = testers
        .takeUnless { it.isNullOrEmpty() } == StringDecoder.decode(byteArrayOf(), 101)

    fun hasRechargeReport(): Boolean = rechargeReport
        .takeUnless { it.isNullOrEmpty() } == StringDecryptor.decode(byteArrayOf(), 115)

    fun isChannelThreeDefault(): Boolean {
        // Kotlin's == is null-safe, so a null field here and in the similar checks below never
        // throws.
        return channelThree == StringDecoder.decode(byteArrayOf(), 78)
    }

    fun isPhoneDefault(): Boolean {
        return phone == StringDecryptor.decode(byteArrayOf(), 44)
    }

    fun isGoogle(): Boolean {
        return google == StringDecoder.decode(byteArrayOf(), 192)
    }

    fun isCurrencyDefault(): Boolean {
        return currency == StringDecoder.decode(byteArrayOf(), 173)
    }

    fun isWithdraw(): Boolean {
        return withdraw == StringDecryptor.decode(byteArrayOf(), 43)
    }

    fun isLottery(): Boolean {
        return lottery == StringDecoder.decode(byteArrayOf(), 70)
    }

    fun isChannelOneEnabled(): Boolean {
        return channelOne == StringDecoder.decode(byteArrayOf(), 9)
    }

    fun isGameDefault(): Boolean {
        // A missing or empty value counts as true
        val value = game.takeUnless { it.isNullOrEmpty() } ?: return true
        // Only reached for a non-empty value, which is then compared against the decoded constant.
        return value == StringDecoder.decode(byteArrayOf(), 202)
    }

    fun hasCashEnable(): Boolean {
        // Uses the same takeUnless pattern as hasTesters, so a null or empty cashEnable takes a
        // single path.
        return cashEnable
            .takeUnless { it.isNullOrEmpty() } == StringDecoder.decode(byteArrayOf(), 172)
    }

    fun isPayEnabled(): Boolean {
        // Negated comparison: any payEnabled value other than the decoded constant counts as
        // enabled.
        return payEnabled != StringDecoder.decode(byteArrayOf(), 181)
    }

    fun isRechargeEnabledUnset(): Boolean {
        // A missing value counts as true
        val value = rechargeEnabled ?: return true
        // Unlike isGameDefault, only null short-circuits here, so an empty string still reaches
        // the comparison.
        return value == StringDecryptor.decode(byteArrayOf(), 234)
    }

    fun isRechargeEnabledSecondUnset(): Boolean {
        // A missing value counts as true
        val value = rechargeEnabledSecond ?: return true
        // Follows the same null-only rule as isRechargeEnabledUnset.
        return value == StringDecoder.decode(byteArrayOf(), 87)
    }

    fun isToolEnabled(): Boolean {
        return tool == StringDecoder.decode(byteArrayOf(), 20)
    }

    override fun toString(): String {
        // Replaces the data-class toString and prints only tool, the channels, phone, lottery,
        // google, currency, game and testers; the withdraw, recharge, cash and pay fields are left
        // out.
        return StringDecryptor.decode(byteArrayOf(), 22) +
            tool +
            StringDecoder.decode(byteArrayOf(), 29) +
            channelOne +
            StringDecoder.decode(byteArrayOf(), 207) +
            channelTwo +
            StringDecoder.decode(byteArrayOf(), 97) +
            phone +
            StringDecryptor.decode(byteArrayOf(), 103) +
            lottery +
            StringDecoder.decode(byteArrayOf(), 0) +
            google +
            StringDecryptor.decode(byteArrayOf(), 134) +
            currency +
            StringDecryptor.decode(byteArrayOf(), 253) +
            game +
            StringDecryptor.decode(byteArrayOf(), 93) +
            channelThree +
            StringDecryptor.decode(byteArrayOf(), 32) +
            testers
    }
}
