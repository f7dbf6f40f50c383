package app.fragment.work

import androidx.fragment.app.Fragment
import app.consent.PermissionHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks for the settings permission that notifications need. */
class FragmentNotifier(fragment: Fragment) : WeakRefRequest<Fragment>(fragment) {
    override suspend fun requestPermission(): Result<Boolean> {
        val activity = requireTarget().requireActivity()
        val granted = suspendCancellableCoroutine<Boolean> { continuation ->
            PermissionHelper.requestSettingsPermission(activity) { continuation.resume(it) }
        }
        return Result.success(granted)
    }
}
