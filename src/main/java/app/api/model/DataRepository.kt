package app.api.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ConfigBundle
import app.analytics.event.PermissionConfig
import app.data.model.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's remote config: loads the config bundle and the permission config through the
 * remote data source (which caches them) and keeps the answers in [SessionHolder].
 */
class DataRepository(source: SuspendApiService?) {

    private val remote: SuspendApiService by lazy { source ?: DefaultInstanceSupplier() }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val stateLiveData = MutableLiveData<ApiResponse<ConfigBundle>>()

    fun getStateLiveData(): LiveData<ApiResponse<ConfigBundle>> = stateLiveData

    private suspend fun fetchAppConfig(): ApiResponse<ConfigBundle>? =
        remote.fetchAppConfig()

    private suspend fun fetchPermissionConfig(): ApiResponse<PermissionConfig>? =
        remote.fetchAdvanceConfig()

    /** Loads both configs; each answer goes to the session and to its observers. */
    fun load(force: Boolean): Boolean {
        val session = SessionHolder.instance
        if (!force && session.items != null && session.getResultData() != null) return false
        scope.launch {
            runCatching { fetchAppConfig() }.getOrNull()?.let {
                session.itemsLive.postValue(it)
                stateLiveData.postValue(it)
            }
            runCatching { fetchPermissionConfig() }.getOrNull()?.let { session.detailLive.postValue(it) }
        }
        return true
    }

    /** The answers of the last loads. */
    class SessionHolder private constructor() {
        val itemsLive = MutableLiveData<ApiResponse<ConfigBundle>?>()
        val detailLive = MutableLiveData<ApiResponse<PermissionConfig>?>()

        val items: ApiResponse<ConfigBundle>?
            get() = itemsLive.value

        fun getDetailLive(): LiveData<ApiResponse<PermissionConfig>?> = detailLive

        fun getResultData(): PermissionConfig? = detailLive.value?.data

        val permissionConfig: PermissionConfig?
            get() = getResultData()

        /** Loads the configs again; false when they are there and [force] is not set. */
        fun refreshDetail(force: Boolean): Boolean = DataRepository.getInstance().load(force)

        companion object {
            @JvmStatic
            val instance: SessionHolder by lazy { SessionHolder() }
        }
    }

    companion object {
        private val repository: DataRepository by lazy { NullArgInstanceSupplier() }

        @JvmStatic
        fun getInstance(): DataRepository = repository
    }
}
