/*
 * Generic response envelope that Gson maps through SerializedName keys, with the JSON key mT
 * landing in extra. Companion factories build success responses (code 200) or responses whose code
 * defaults to -1. The check methods compare code or status against fixed values. equals and
 * hashCode are written by hand over all five fields, so they stay consistent with each other.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.runtime.TextDecoder
import app.util.text.helper.MiscHelper
import com.stringprotect.runtime.decode.StringDecoder

data class ApiResponse<T>(

    @field:SerializedName("code")
    var code: Int = 0,

    @field:SerializedName("message")
    var message: String? = "",

    @field:SerializedName("status")
    var status: String = "",

    @field:SerializedName("data")
    var data: T? = null,

    @field:SerializedName("mT")
    var extra: String = ""

) {
    companion object {
        /**
         * These codes are private: callers read them through successCode and errorCode, while
         * isSuccess and isFailure compare against the constants directly.
         */
        private const val SUCCESS_CODE = 200
        private const val FAILURE_CODE = -1

        /**
         * Response code that marks success.
         */
        val successCode: Int get() = SUCCESS_CODE

        /**
         * Response code that marks failure.
         */
        val errorCode: Int get() = FAILURE_CODE

        /**
         * Minimal success response constructor.
         */
        fun <T> success(data: T?): ApiResponse<T> =
            ApiResponse(code = successCode, message = StringDecoder.decode(byteArrayOf(), 8), data = data)

        /**
         * Builds a response with the given code and message.
         */
        fun <T> of(
            code: Int = errorCode,
            message: String? = TextDecoder.decode(byteArrayOf(), 241)
        ): ApiResponse<T> =
            ApiResponse(code = code, message = message)
    }

    /**
     * Whether the status field holds the expected status value.
     */
    fun isStatusOk(): Boolean {
        // Exact, case-sensitive match that reads only status and ignores code, so isSuccess and
        // isStatusOk can give different answers for the same response.
        return (status == StringDecoder.decode(byteArrayOf(), 125))
    }

    /**
     * Whether the code is the failure code.
     */
    fun isFailure(): Boolean {
        // Only the exact value -1 counts, so a code such as 404 is treated as neither a failure
        // nor a success.
        return (code == FAILURE_CODE)
    }

    /**
     * Whether the code is the success code.
     */
    fun isSuccess(): Boolean {
        return (code == SUCCESS_CODE)
    }

    /**
     * Concatenates a decoded label with each field, where a null message or data is written as the
     * text null. The builder is then handed with another decoded segment to MiscHelper, which
     * produces the result.
     */
    override fun toString(): String {
        return MiscHelper.appendDecodedAndBuild(
            byteArrayOf(), 119,
            StringBuilder().append(StringDecoder.decode(byteArrayOf(), 110) + code)
                .append(TextDecoder.decode(byteArrayOf(), 237) + message)
                .append(TextDecoder.decode(byteArrayOf(), 192) + status)
                .append(StringDecoder.decode(byteArrayOf(), 107) + data?.toString())
                .append(TextDecoder.decode(byteArrayOf(), 25) + extra)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The star projection leaves the type argument unchecked, so responses with different T
        // are equal when all fields match, and data is compared through its own equals.
        if (other !is ApiResponse<*>) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (data != other.data) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the order code, message, status, data, extra, and
        // a null message or data contributes 0. Equal objects under equals therefore always hash
        // alike.
        var result = code.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + extra.hashCode()
        return result
    }
}
