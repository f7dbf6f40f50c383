/*
 * Chooses which RemoteDataSource callers get. A setting read from ConfigReader picks either the
 * local daily-quota checker or a source from AdSourceUtil, and each choice is logged. It also
 * exposes a shared background coroutine scope.
 */
package app.data.store

import app.ad.log.log
import app.main.feature.data.store.quota.AdSourceUtil
import app.data.store.quota.DailyQuotaChecker
import app.data.store.quota.RemoteDataSource
import app.ads.loader.LogChannel
import app.protect.strings.decode.impl.TextDecoder
import app.util.text.helper.MiscHelper
import app.analytics.event.ConfigReader
import com.strings.protect.decode.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 数据提供入口
 */
object DataStore {
    private val key = StringDecoder.decode(byteArrayOf(), 11)

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getInstance(): RemoteDataSource {
        val it = currentDayCount()
        LogChannel.log(
            TextDecoder.decode(byteArrayOf(), 41),
            MiscHelper.appendDecodedIntText(byteArrayOf(), 24, StringBuilder(), it)
        )
        // Only a setting value of exactly 1 selects DailyQuotaChecker; 0 or any other value goes
        // to AdSourceUtil.
        return if (it == 1) DailyQuotaChecker.getInstance() else AdSourceUtil.getRemoteSource()
    }

    fun currentDayCount(): Int = ConfigReader.intSetting2()
}
