/*
 * Starts a permission request on the held fragment inside a block passed to
 * ThreadSwitcher.runOnMainThread. That block suspends until PermissionResultCallback resumes it.
 * The method returns success(true) whenever it completes, so the grant outcome is not carried
 * back.
 */
package app.fragment.work

import androidx.fragment.app.Fragment
import app.ad.callback.ResultCallback
import app.consent.PermissionHelper
import com.strings.codec.decode.StringDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 用于处理 Fragment 权限请求的类。
 */
class FragmentPermissionRequest(fragment: Fragment) : WeakRefRequest<Fragment>(fragment) {

    /**
     * 检索此请求的名称。
     *
     * @return 名称。
     */
    override fun getPermissionName(): String = StringDecoder.decode(byteArrayOf(), 41)

    /**
     * 实现基类中的方法，以在 Fragment 上触发权限请求。
     *
     * @return 始终返回包含 true 的 Result。
     */
    override suspend fun requestPermission(): Result<Boolean> {
        // Throws NullPointerException if the fragment has already been collected.
        val currentFragment = requireTarget()
        ThreadSwitcher.runOnMainThread(currentFragment, {
            suspendCancellableCoroutine<Boolean> { continuation ->
                PermissionHelper.requestPermissions(currentFragment, EmptyPermissionCallback, PermissionResultCallback(continuation))
            }
        })
        // Reports true no matter what the user chose.
        return Result.success(true)
    }

    /**
     * 用于处理权限请求结果的回调类。
     *
     * @param continuation Kotlin 协程的 continuation 对象，用于处理异步结果。
     */
    private class PermissionResultCallback(private val continuation: CancellableContinuation<Boolean>) : ResultCallback<Boolean> {

        override fun accept(result: Boolean) {
            onResult(result)
        }

        /**
         * isGranted is ignored; resuming only ends the suspension, and it must happen at most once
         * per continuation.
         */
        fun onResult(isGranted: Boolean) {
            // 无论结果如何都以 true 恢复协程
            continuation.resume(true)
        }
    }

    /**
     * A stateless singleton whose onResult has an empty body, so any Boolean delivered to it is
     * dropped.
     */
    private object EmptyPermissionCallback : ResultCallback<Boolean> {

        override fun accept(result: Boolean) {
            onResult(result)
        }

        fun onResult(isGranted: Boolean) {

        }
    }
}
