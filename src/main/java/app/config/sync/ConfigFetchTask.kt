package app.config.sync

import app.background.work.TaskBase
import app.logging2.Logs
import com.text.codec.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfigFetchTask : TaskBase() {

    override val tag: String get() = StringDecoder.decode(byteArrayOf(), 114)

    /**
     * 在主线程触发一次 ConfigRefresher.refresh()，并返回成功。
     */
    override suspend fun runTask(): Boolean {
        Logs.logVerbose(StringDecoder.decode(byteArrayOf(), 144))
        GlobalScope.launch(Dispatchers.Main) { ConfigRefresher.refresh() }
        return true
    }

    /* TaskBase 钩子 */
    override fun getBackoffDelay(attempt: Int) = 0L
    override fun shouldRetry() = false
}
