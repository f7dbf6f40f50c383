/*
 * Immutable value holding four status strings and two doubles, with equals, hashCode and toString
 * built over all six fields in declaration order.
 */
package app.weather.model2

import app.util.crypto.strings.decode.TextDecoder
import app.util.text.helper.MiscHelper
import com.codec.strings.util.StringDecoder

class ServiceStatus(
    @JvmField val status: String,
    @JvmField val apiVersion: String,
    @JvmField val apiStatus: String,
    @JvmField val language: String,
    @JvmField val primaryValue: Double,
    @JvmField val secondaryValue: Double
) {

    /**
     * Gives empty strings and zero values for every field.
     */
    constructor() : this("", "", "", "", 0.0, 0.0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceStatus) return false
        if (status != other.status) return false
        if (apiVersion != other.apiVersion) return false
        if (apiStatus != other.apiStatus) return false
        if (language != other.language) return false
        // Boxed comparison: NaN equals NaN, 0.0 differs from -0.0
        if (primaryValue.compareTo(other.primaryValue) != 0) return false
        if (secondaryValue.compareTo(other.secondaryValue) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before the next field joins it; the last
        // field is added without a further multiply.
        var result = status.hashCode() * 31
        result = MiscHelper.hashCombine(apiVersion, result, 31)
        result = MiscHelper.hashCombine(apiStatus, result, 31)
        result = MiscHelper.hashCombine(language, result, 31)
        // Double.hashCode stays consistent with the compareTo check in equals, including for NaN.
        result = (primaryValue.hashCode() + result) * 31
        return secondaryValue.hashCode() + result
    }

    override fun toString(): String {
        // Puts a decoded label before each field and ends with a closing parenthesis.
        return TextDecoder.decode(byteArrayOf(), 6) + status +
            StringDecoder.decode(byteArrayOf(), 16) + apiVersion +
            TextDecoder.decode(byteArrayOf(), 37) + apiStatus +
            TextDecoder.decode(byteArrayOf(), 34) + language +
            TextDecoder.decode(byteArrayOf(), 52) + primaryValue +
            StringDecoder.decode(byteArrayOf(), 150) + secondaryValue + ")"
    }

}
