package app.config.sync

import androidx.annotation.MainThread
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.event.PermissionConfig
import app.api.model.DataRepository
import app.background.work.TaskWorker
import app.binding.timer.AnalyticsBridge
import app.binding.timer.AppSdk
import app.common.keys.ConfigKeys
import app.data.model.ApiResponse
import app.logging2.Logs
import app.text.append.DecodedAppender
import app.text.cipher.StringCipher
import com.text.codec.StringDecoder
import session.lease.TimeSyncManager

object ConfigRefresher {

    private val tag = ConfigKeys.tagValue() // 统一 TAG
    private const val daySeconds = 86400L
    private var refreshIntervalMillis: Long = daySeconds * 1000

    val readyState: LiveData<Boolean> get() = ready
    private val ready = MutableLiveData(true)

    val isEnabled: Boolean get() = enabled
    private var enabled: Boolean = SettingsStore.instance.isFlagB

    private var lastFetchTime: Long
        get() = SettingsStore.instance.lastTimestamp
        set(value) { SettingsStore.instance.lastTimestamp = value }

    private var pendingFetch: Boolean
        get() = SettingsStore.instance.isFlagC
        set(value) { SettingsStore.instance.isFlagC = value }

    // 私有工具
    private fun buildRequestParams(key: String, interval: Int): Map<String, String> =
        arrayMapOf(
            StringDecoder.decode(byteArrayOf(), 253) to interval.toString(),
            StringCipher.decode(byteArrayOf(), 18) to key
        )

    private fun onRemoteStatusChanged(remote: Boolean) = if (remote) refresh() else Unit

    /** 决定是否重新调度抓取任务 */
    private fun shouldRefresh(): Boolean {
        val result = if (refreshIntervalMillis != 0L) {
            val now = TimeSyncManager.ensureRecords().networkTime
            val delta = refreshIntervalMillis - now
            val builder = StringBuilder()
            DecodedAppender.appendLong(byteArrayOf(), 173, builder, now)
            Logs.logVerbose(builder.append(StringDecoder.decode(byteArrayOf(), 170)).append(refreshIntervalMillis).toString())
            if (delta > 0) TaskWorker.enqueue(ConfigFetchTask::class.java, delta)
            (delta <= 0)
        } else true
        val builder = StringBuilder()
        builder.append(tag)
        DecodedAppender.appendBoolean(byteArrayOf(), 245, builder, result)
        Logs.logVerbose(builder.append(StringDecoder.decode(byteArrayOf(), 253)).append(refreshIntervalMillis).append(']').toString())
        pendingFetch = result
        return result
    }

    private fun applyRemoteInterval(response: ApiResponse<*>?) {
        (response?.data as PermissionConfig?)?.netQueryDelay?.let { sec ->
            refreshIntervalMillis = sec.toLongOrNull()?.times(1000) ?: daySeconds * 1000
            refresh()
        }
    }
    // -----------------------------------------------------------

    fun setEnabled(value: Boolean) {
        SettingsStore.instance.isFlagB = value
        enabled = value
    }

    @MainThread
    fun refresh() = synchronized(this) {
        val appSdk = AppSdk
        val trigger: Boolean = when {
            appSdk.isReady() || !enabled -> false
            SettingsStore.instance.isFlagA -> {
                Logs.logVerbose(StringCipher.decode(byteArrayOf(), 239))
                false
            }
            refreshIntervalMillis < 0 -> {
                Logs.logVerbose("$tag${StringCipher.decode(byteArrayOf(), 139)}$refreshIntervalMillis]")
                true
            }
            lastFetchTime != refreshIntervalMillis -> {
                lastFetchTime = refreshIntervalMillis
                !shouldRefresh()
            }
            lastFetchTime == refreshIntervalMillis && pendingFetch -> {
                Logs.logVerbose(StringCipher.decode(byteArrayOf(), 71))
                false
            }
            else -> !shouldRefresh()
        }
        Logs.logVerbose("${StringCipher.decode(byteArrayOf(), 98)}$trigger")
        setEnabled(trigger)

        if (trigger) {
            AnalyticsBridge.logEvent(
                StringCipher.decode(byteArrayOf(), 253),
                mapOf(
                    StringDecoder.decode(byteArrayOf(), 142) to StringDecoder.decode(byteArrayOf(), 161),
                    StringDecoder.decode(byteArrayOf(), 110) to AppSdk.appInfoRef.appVersion
                )
            )
        } else {
            AnalyticsBridge.logEvent(
                StringCipher.decode(byteArrayOf(), 111),
                mapOf(
                    StringCipher.decode(byteArrayOf(), 39) to AppSdk.appInfoRef.appVersion,
                    StringCipher.decode(byteArrayOf(), 171) to refreshIntervalMillis.toString()
                )
            )
        }

        ready.value = trigger
    }

    fun start() {
        DataRepository.SessionHolder.instance.getDetailLive().observeForever { applyRemoteInterval(it) }
        AppSdk.readyLiveData.observeForever{ onRemoteStatusChanged(it) }
        refresh()
    }
}
