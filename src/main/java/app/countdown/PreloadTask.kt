package app.countdown

import app.background.work.TaskBase
import app.logging2.Logs
import com.strings.crypto.runtime.StringDecoder

class PreloadTask : TaskBase() {
    override val tag: String get() = StringDecoder.decode(byteArrayOf(), 219)
	override suspend fun runTask(): Boolean {
		Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 56)).log(app.core.strings.crypto.StringDecoder.decode(byteArrayOf(), 225))
		CountdownManager.checkAllowed()
		return true
	}
	override fun shouldRetry(): Boolean = false
	override fun getBackoffDelay(attempt: Int): Long = 0
}
