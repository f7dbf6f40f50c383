package app.warp.request.model

import app.data.json.annotation.JsonField

data class ChartRequest(
    @JsonField("longitude")
    val longitude: Double,
    @JsonField("latitude")
    val latitude: Double,
    @JsonField("steps")
    val steps: Int = 1,
    @JsonField("force")
    val force: Boolean = false,
    @JsonField("begin")
    val begin: Long = System.currentTimeMillis() / 1000,
) {
    override fun toString(): String =
        "RequestWarp(longitude=$longitude, latitude=$latitude, steps=$steps, force=$force, begin=$begin)"
}
