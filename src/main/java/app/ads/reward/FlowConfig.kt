/*
 * Groups a name, timestamp, enabled flag and a Flow of any element type; sticky defaults to false.
 */
package app.ads.reward

import kotlinx.coroutines.flow.Flow

data class FlowConfig(
    val name: String,
    val timestamp: Long,
    val enabled: Boolean,
    val flow: Flow<*>,
    val sticky: Boolean = false
)
