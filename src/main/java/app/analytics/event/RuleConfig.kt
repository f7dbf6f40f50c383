/*
 * Holds rule settings that Gson fills from JSON, with numbers kept as strings and parsed only when
 * read. buildDelayMap turns each DelayRule into a (min, max) key with its delay as the value.
 * queryInvTime is stored as raw text and read back either as a number with a default or as the
 * original string.
 */
package app.analytics.event

import com.OO.OoOO.o.OO
import com.google.gson.annotations.SerializedName

class RuleConfig {
    @SerializedName("enable")
    var enable: String? = null

    @SerializedName("delayRank")
    var delayRank: List<DelayRule>? = null

    @SerializedName("ruleOutList")
    var ruleOutList: List<String>? = null

    @SerializedName("queryInvTime")
    private var queryInvTime: String? = null

    fun buildDelayMap(): HashMap<Pair<Long, Long>, Long> {
        val delayMap = HashMap<Pair<Long, Long>, Long>()
        delayRank?.forEach { rule ->
            val parts = rule.rank.split(OO.oo0oOoOO(byteArrayOf(22), 229))
            // Only ranks that split into exactly two parts are kept; any other rank is skipped. A
            // bound or delay that does not parse becomes 0, and a later rule with the same bounds
            // overwrites an earlier one.
            if (parts.isNotEmpty() && parts.size == 2) {
                val min = parts[0].toLongOrNull() ?: 0L
                val max = parts[1].toLongOrNull() ?: 0L
                val delay = rule.delay.toLongOrNull() ?: 0L
                delayMap[(min to max)] = delay
            }
        }
        return delayMap
    }

    fun getQueryInvTime(): Long {
        // A null or non-numeric value gives 30, while "45" gives 45.
        return queryInvTime?.toLongOrNull() ?: 30L
    }

    fun setQueryInvTime(queryInvTime: String?) {
        this.queryInvTime = queryInvTime
    }

    fun getQueryInvTimeText(): String? = queryInvTime
}
