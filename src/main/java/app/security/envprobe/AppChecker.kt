package app.security.envprobe

import android.content.Context
import app.security.core.common.report.telemetry.ReportSender

/** Reports how many apps are installed beside this one. */
object AppChecker {
    @JvmStatic
    fun reportInstalledApps(context: Context) {
        val count = context.packageManager.getInstalledPackages(0).size
        ReportSender.send(context, "installed_apps", hashMapOf("count" to count.toString()))
    }
}
