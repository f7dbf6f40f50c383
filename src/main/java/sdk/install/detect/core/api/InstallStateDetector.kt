package sdk.install.detect.core.api

import app.cache.PackageUtils
import app.network2.AppContext
import sdk.framework.data.install.tracking.store.TrackingStore

/**
 * Tells how this install stands against the last one that was reported:
 * [NEW_INSTALL] when none was, [REINSTALL] when the package was installed again or updated since,
 * [REPORTED] when nothing changed, [UNKNOWN] when the package can't be read.
 */
class InstallStateDetector private constructor() {

    fun detect(callback: (Int) -> Unit) {
        callback(currentState())
    }

    private fun currentState(): Int =
        try {
            val context = AppContext.context
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = PackageUtils.getVersionCode(context, info)
            val reportedTime = (TrackingStore.get(KEY_INSTALL_TIME, -1L) as Number).toLong()
            val reportedVersion = (TrackingStore.get(KEY_VERSION, -1L) as Number).toLong()
            when {
                reportedTime == -1L -> NEW_INSTALL
                reportedTime != info.firstInstallTime || reportedVersion != version -> REINSTALL
                else -> REPORTED
            }
        } catch (e: Exception) {
            UNKNOWN
        }

    /** Records the current install as the reported one. */
    fun markReported() {
        val context = AppContext.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        TrackingStore.put(KEY_INSTALL_TIME, info.firstInstallTime)
        TrackingStore.put(KEY_VERSION, PackageUtils.getVersionCode(context, info))
    }

    companion object {
        const val UNKNOWN = -1
        const val REPORTED = 0
        const val NEW_INSTALL = 1
        const val REINSTALL = 5

        private const val KEY_INSTALL_TIME = "reported_install_time"
        private const val KEY_VERSION = "reported_version"

        private val shared by lazy { InstallStateDetector() }

        @JvmStatic
        fun getInstance(): InstallStateDetector = shared
    }
}
