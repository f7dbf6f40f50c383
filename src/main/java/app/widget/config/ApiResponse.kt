package app.widget.config

import app.data.json.annotation.JsonField

data class ApiResponse(

    @JsonField("code")
    var code: Int,

    @JsonField("data")
    var data: ResourceConfig?,

    @JsonField("message")
    var message: String = ""
)
