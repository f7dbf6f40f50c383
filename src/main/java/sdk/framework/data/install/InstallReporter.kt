package sdk.framework.data.install

import android.app.Application
import app.api.model.DefaultInstanceSupplier
import app.logging2.Logs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sdk.framework.data.install.tracking.store.TrackingStore
import sdk.install.detect.core.api.InstallStateDetector

/**
 * Sends the install/activation report (`/atActive/V2` of the config server) once per install,
 * keeps the server's answer, and remembers that the install was reported.
 */
class InstallReporter private constructor() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var last: InstallRequest? = null

    fun isReported(): Boolean = TrackingStore.get(KEY_REPORTED, false) as Boolean

    fun lastRequest(): InstallRequest? = last

    fun reset() {
        TrackingStore.put(KEY_REPORTED, false)
    }

    fun report(application: Application, request: InstallRequest) {
        last = request
        scope.launch {
            try {
                val source = DefaultInstanceSupplier()
                val response = source.fetchEventInfo()
                // the install counts as reported once the server has answered; the answer is cached after
                InstallStateDetector.getInstance().markReported()
                TrackingStore.put(KEY_REPORTED, true)
                source.cacheEventInfo(response)
            } catch (e: Exception) {
                Logs.logException(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "InstallReporter"
        private const val KEY_REPORTED = "install_reported"

        private val shared by lazy { InstallReporter() }

        @JvmStatic
        fun getInstance(): InstallReporter = shared
    }
}
