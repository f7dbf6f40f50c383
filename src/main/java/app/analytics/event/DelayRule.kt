/*
 * Maps Gson fields to a rank range string and its delay.
 */
package app.analytics.event

import com.google.gson.annotations.SerializedName

data class DelayRule(
    @SerializedName("rank")
    val rank: String,
    @SerializedName("delay")
    val delay: String
)
