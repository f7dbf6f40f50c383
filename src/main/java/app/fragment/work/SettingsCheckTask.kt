package app.fragment.work

import app.consent.PermissionHelper

/** Takes the permission timeout from the remote settings. */
class SettingsCheckTask : AppResources() {
    override suspend fun requestPermission(): Result<Boolean> {
        PermissionHelper.applyTimeoutFromConfig()
        return Result.success(true)
    }
}
