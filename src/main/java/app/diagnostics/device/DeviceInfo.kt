package app.diagnostics.device

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import app.network2.AppContext

/**
 * The device fields sent with every analytics event and config request.
 */
object DeviceInfo {
    @SuppressLint("HardwareIds")
    fun collectInfo(withIds: Boolean): HashMap<String, String> {
        val context = AppContext.context
        val info = hashMapOf(
            "brand" to Build.BRAND.orEmpty(),
            "model" to Build.MODEL.orEmpty(),
            "os" to Build.VERSION.RELEASE.orEmpty(),
            "sdk" to Build.VERSION.SDK_INT.toString(),
            "pkg" to context.packageName,
        )
        if (withIds) info["androidId"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return info
    }
}
