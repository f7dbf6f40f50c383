package app.fragment.work

import androidx.fragment.app.FragmentActivity
import app.consent.LaunchGate
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Holds the launch at the launch gate until remote data arrives or its delay runs out. */
class FragmentPermissionCheck(activity: FragmentActivity) : WeakRefRequest<FragmentActivity>(activity) {
    override suspend fun requestPermission(): Result<Boolean> {
        val activity = requireTarget()
        val passed = ThreadSwitcher.runOnMainThread(activity) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                LaunchGate.instance.start(activity) { continuation.resume(it) }
            }
        }
        return Result.success(passed)
    }
}
