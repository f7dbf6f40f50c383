package app.geocode.model

import app.serialization.json.annotation.JsonField

/**
 * Generic envelope of an API response.
 */
class ApiResponse<T> {

    @JsonField("status")
    private var status = ""

    @JsonField("apiVersion")
    private var apiVersion = ""

    @JsonField("apiStatus")
    private var apiStatus = ""

    @JsonField("lang")
    private var lang = ""

    @JsonField("unit")
    var unit = ""
        private set

    @JsonField("")
    private var placeId = 0

    @JsonField("timeZone")
    private var timeZone = ""

    @JsonField("serverTime")
    private var serverTime = 0L

    @JsonField("location")
    private var loc = floatArrayOf(0f, 0f)

    @JsonField("result")
    var result: T? = null
}
