/*
 * Wraps a callback-based permission check in a suspending call that returns a Result: it takes the
 * target activity, suspends until PermissionHelper reports a Boolean, and maps that answer to
 * success or failure.
 */
package app.fragment.work

import androidx.fragment.app.FragmentActivity
import app.ad.callback.ResultCallback
import app.consent.PermissionHelper
import app.util.StringDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 权限检查
 */
class PermissionChecker2(application: FragmentActivity) : WeakRefRequest<FragmentActivity>(application) {

    override val description: String
        get() = StringDecoder.decode(byteArrayOf(), 8)


    override suspend fun requestPermission(): Result<Boolean> {
        val activity = requireTarget()
        // The coroutine stays suspended until the callback fires; if it never fires, the call
        // waits until the coroutine is cancelled.
        val resultResult = activity.runForResult {
            suspendCancellableCoroutine { unsafeContinuation ->
                // Guards against the callback resuming the continuation more than once
                val ref = Ref.BooleanRef()
                PermissionHelper.checkAndRequest(activity, object : ResultCallback<Boolean> {
                    override fun accept(result: Boolean) {
                        if (ref.element) return
                        ref.element = true
                        unsafeContinuation.resumeWith(kotlin.Result.success(result))
                    }
                })
            }
        }
        // A failure from runForResult is passed back unchanged.
        if (resultResult.isFailure) {
            return resultResult
        }
        val isSuccess = resultResult.getOrThrow()
        // A denial becomes a failure carrying a RuntimeException, never success(false).
        return if (isSuccess) Result.success(true) else Result.failure(RuntimeException(StringDecoder.decode(byteArrayOf(), 57)))
    }
}
