package app.security.envprobe

import android.app.admin.DevicePolicyManager
import android.content.Context

/** The device-management state: a managed device (2) or one whose camera a policy turned off (3) breaks the policy. */
object PolicyState {
    enum class Level(val code: Int) {
        UNKNOWN(0), CLEAN(1), MANAGED(2), RESTRICTED(3), INVALID(-1);

        companion object {
            @JvmStatic
            fun fromCode(code: Int): Level = values().firstOrNull { it.code == code } ?: INVALID
        }
    }

    @JvmStatic
    fun evaluate(context: Context): Level {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager ?: return Level.UNKNOWN
        return when {
            !dpm.activeAdmins.isNullOrEmpty() -> Level.MANAGED
            dpm.getCameraDisabled(null) -> Level.RESTRICTED
            else -> Level.CLEAN
        }
    }
}
