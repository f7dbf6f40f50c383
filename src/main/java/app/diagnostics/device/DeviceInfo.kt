package app.diagnostics.device

import android.os.Build
import app.network2.AppContext
import app.util.build.DeviceInfo as BuildInfo

/**
 * The device fields sent with every analytics event.
 */
object DeviceInfo {
    fun collectInfo(withIds: Boolean): HashMap<String, String> {
        val info = hashMapOf(
            "brand" to Build.BRAND.orEmpty(),
            "model" to Build.MODEL.orEmpty(),
            "os" to Build.VERSION.RELEASE.orEmpty(),
            "sdk" to Build.VERSION.SDK_INT.toString(),
            "pkg" to AppContext.context.packageName,
        )
        if (withIds) info["androidId"] = BuildInfo.androidId()
        return info
    }
}
