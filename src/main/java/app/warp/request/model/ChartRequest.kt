/*
 * Request whose fields Gson writes under the given names, defaulting to one step, no force and the
 * current time.
 */
package app.warp.request.model

import com.google.gson.annotations.SerializedName

data class ChartRequest(
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("steps")
    val steps: Int = 1,
    @SerializedName("force")
    val force: Boolean = false,
    @SerializedName("begin")
    val begin: Long = System.currentTimeMillis() / 1000,
) {
    override fun toString(): String =
        "RequestWarp(longitude=$longitude, latitude=$latitude, steps=$steps, force=$force, begin=$begin)"
}
