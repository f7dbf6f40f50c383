/*
 * Holds the parsed envelope of a JSON reply, mapped by Gson field names; only unit, read-only from
 * outside, and the generic result are exposed, while the other metadata stays private with empty
 * or zero defaults.
 */
package app.geocode.model

import com.google.gson.annotations.SerializedName

/**
 * Generic envelope of an API response.
 */
class ApiResponse<T> {

    @SerializedName("status")
    private var status = ""

    @SerializedName("apiVersion")
    private var apiVersion = ""

    @SerializedName("apiStatus")
    private var apiStatus = ""

    @SerializedName("lang")
    private var lang = ""

    @SerializedName("unit")
    var unit = ""
        /**
         * The private setter leaves unit writable only inside the class or through Gson's
         * reflective parsing.
         */
        private set

    @SerializedName("")
    private var placeId = 0

    @SerializedName("timeZone")
    private var timeZone = ""

    @SerializedName("serverTime")
    private var serverTime = 0L

    @SerializedName("location")
    private var loc = floatArrayOf(0f, 0f)

    /**
     * Stays null when the reply has no result member, so callers must null-check it.
     */
    @SerializedName("result")
    var result: T? = null
}
