package app.config2

import android.content.Context
import app.config.remote.service.ConfigRepository
import app.report.AdManager
import app.widget.config.WidgetConfig

/**
 * Holds the widget config that the last sync fetched, and the work it was fetched for.
 */
class SyncManager private constructor() {

    val appContext: Context
        get() = AdManager.getManager().context

    var settings: WidgetConfig? = null
        private set

    private var syncTarget: WorkConfig? = null

    fun getSyncTarget(): WorkConfig? = syncTarget

    /** Fetches the config of [work] (from the server, else the cache) and keeps it. */
    suspend fun sync(work: WorkConfig, force: Boolean): WidgetConfig? {
        val response = ConfigRepository.fetchRemoteConfig(work, force)
        response?.data?.tiwaiConfigs?.firstOrNull()?.content?.let {
            settings = it
            syncTarget = work
        }
        return settings
    }

    companion object {
        private val instance = SyncManager()

        @JvmStatic
        fun getInstance(): SyncManager = instance
    }
}
