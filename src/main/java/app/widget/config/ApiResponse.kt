/*
 * Gson fills these properties from the JSON keys code, data and message; data may be null.
 */
package app.widget.config

import com.google.gson.annotations.SerializedName

data class ApiResponse(

    @SerializedName("code")
    var code: Int,

    @SerializedName("data")
    var data: ResourceConfig?,

    @SerializedName("message")
    var message: String = ""
)
