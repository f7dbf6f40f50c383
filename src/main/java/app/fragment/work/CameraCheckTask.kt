package app.fragment.work

import android.Manifest
import app.base.ui.AppHolder
import app.permission.PermissionUtils

/** Tells whether the camera permission is granted; the launch goes on either way. */
class CameraCheckTask : AppResources() {
    override suspend fun requestPermission(): Result<Boolean> = Result.success(
        PermissionUtils.firstMissingPermission(AppHolder.getApplication(), arrayOf(Manifest.permission.CAMERA)).isEmpty()
    )
}
