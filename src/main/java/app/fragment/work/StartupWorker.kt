package app.fragment.work

import app.consent.PermissionHelper

/** Records the first launch time. */
class StartupWorker : AppResources() {
    override suspend fun requestPermission(): Result<Boolean> {
        PermissionHelper.recordFirstLaunch()
        return Result.success(true)
    }
}
