package app.analytics.event

import com.google.gson.annotations.SerializedName as JsonKey
import app.util.codec.StringCodec
import com.text.codec.util.StringDecoder

/**
 * Tracking event data whose fields are serialized under the keys given by [JsonKey].
 *
 * @property atCounter tracking counter identifier
 * @property atTime event timestamp
 * @property reportCounter report counter identifier
 * @property actionType action type, read as a number by [getActionTypeInt]
 * @property sfCounter sf counter identifier
 * @property scit scit value
 */
data class TrackingEvent(
    @field:JsonKey("atCtr")
    private var atCounter: String? = null,
    @field:JsonKey("atTime")
    private var atTime: Long = 0,
    @field:JsonKey("reportCtr")
    private var reportCounter: String? = StringDecoder.decode(byteArrayOf(), 28),
    @field:JsonKey("actType")
    private var actionType: String = StringCodec.decode(byteArrayOf(), 97),
    @field:JsonKey("sfCtr")
    private var sfCounter: String? = StringDecoder.decode(byteArrayOf(), 153),
    @field:JsonKey("scit")
    private var scit: String? = StringDecoder.decode(byteArrayOf(), 128)
) {

    /**
     * Gets the timestamp of the event.
     *
     * @return event time value
     */
    fun getAtTimeValue(): Long {
        val _result = atTime
        return _result
    }

    /**
     * Gets the sf counter identifier.
     *
     * @return sf counter identifier
     */
    fun getSfCounterText(): String? {
        val _result = sfCounter
        return _result
    }

    /**
     * Checks whether the report counter equals the fixed marker value.
     *
     * @return `true` if the report counter matches the marker
     */
    fun isReportCounterMarked(): Boolean {
        val _check = reportCounter == StringCodec.decode(byteArrayOf(), 107)
        return _check
    }

    /**
     * Gets the scit value.
     *
     * @return scit string
     */
    fun getScitText(): String? {
        val _result = scit
        return _result
    }

    /**
     * Gets the tracking counter identifier.
     *
     * @return tracking counter identifier
     */
    fun getAtCounterText(): String? {
        val _result = atCounter
        return _result
    }
    /**
     * Gets the action type.
     *
     * @return action type
     */
    fun getActionTypeText(): String {
        val _result = actionType
        return _result
    }

    /**
     * Gets the report counter identifier.
     *
     * @return report counter identifier
     */
    fun getReportCounter2(): String? {
        val _result = reportCounter
        return _result
    }

    /**
     * Parses the action type as an integer.
     *
     * @return parsed action type, or `0` if it is not a number
     */
    fun getActionTypeInt(): Int {
        val _result = try {
            actionType.toInt()
        } catch (_exception: Exception) {
            0
        }
        return _result
    }

    /**
     * Checks whether the tracking counter equals the fixed marker value.
     *
     * @return `true` if the tracking counter matches the marker
     */
    fun isAtCounterMarked(): Boolean {
        val _check = atCounter == StringCodec.decode(byteArrayOf(), 190)
        return _check
    }

    fun setAtCounterText(value: String?) {
        atCounter = value
    }

    fun setAtTimeValue(value: Long) {
        atTime = value
    }

    fun setReportCounterText(value: String?) {
        reportCounter = value
    }

    fun setActionTypeText(value: String) {
        actionType = value
    }

    fun setSfCounterText(value: String?) {
        sfCounter = value
    }

    fun setScitText(value: String?) {
        scit = value
    }
}
