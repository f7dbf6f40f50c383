package app.analytics.event

import oOoOoOO.oOOo00.oOO0Oo0.oo0oOoOO.oOO0Oo0_2

data class DelayRule(
    @oOO0Oo0_2("rank")
    val rank: String,
    @oOO0Oo0_2("delay")
    val delay: String
)
