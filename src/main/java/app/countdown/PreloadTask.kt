/*
 * Background task that logs a debug message, asks ConfigRefresher to refresh, and reports success.
 */
package app.countdown

import app.background.work.TaskBase
import app.config.sync.ConfigRefresher
import app.logging2.Logs
import com.strings.crypto.runtime.StringDecoder

class PreloadTask : TaskBase() {
    override val tag: String get() = StringDecoder.decode(byteArrayOf(), 219)
	override suspend fun runTask(): Boolean {
		Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 56)).debug(app.core.strings.crypto.StringDecoder.decode(byteArrayOf(), 225))
		ConfigRefresher.refresh()
		// Success is returned once refresh returns.
		return true
	}
	/**
	 * No retry is requested and the backoff delay is zero.
	 */
	override fun shouldRetry(): Boolean = false
	override fun getBackoffDelay(attempt: Int): Long = 0
}
