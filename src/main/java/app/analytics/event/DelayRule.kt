package app.analytics.event

import com.google.gson.annotations.SerializedName as oOO0Oo0_2

data class DelayRule(
    @oOO0Oo0_2("rank")
    val rank: String,
    @oOO0Oo0_2("delay")
    val delay: String
)
