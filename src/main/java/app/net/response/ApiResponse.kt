/*
 * Wraps a JSON API reply of code, message and a generic data payload, filled by Gson through the
 * SerializedName keys, so callers can check success and data before calling getData.
 */
package app.net.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import app.util.strings.codec.impl.StringDecoder

class ApiResponse<T> : Serializable {
    @SerializedName("code")
    private val code = 0

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("data")
    private val data: T? = null
    /**
     * Success means exactly code 200. Since code starts at 0, a reply without a code field counts
     * as failed.
     */
    val isSuccess: Boolean
        get() = code == 200
    val isHasData: Boolean
        get() = data != null

    fun getData(): T? {
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection checks only the raw type, so responses of different T still compare
        // by their field values.
        if (other !is ApiResponse<*>) return false
        if (code != other.code) return false
        if (if (message != null) message != other.message else other.message != null) return false
        return if (data != null) data == other.data else other.data == null
    }

    override fun hashCode(): Int {
        // With code 200 and null message and data, the hash goes 200, then 6200, then 192200.
        var result = code
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 241) + code +
                StringDecoder.decode(byteArrayOf(), 59) + message +
                StringDecoder.decode(byteArrayOf(), 165) + data + ")"
    }
}
