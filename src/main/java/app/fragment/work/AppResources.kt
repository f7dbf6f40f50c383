package app.fragment.work

import androidx.fragment.app.FragmentActivity
import app.feature.permission.work.PermissionTask

/** A launch check step; its name and its request go by several names in the steps. */
abstract class AppResources : PermissionTask() {
    open val description: String
        get() = javaClass.simpleName

    open fun getLogTag(): String = description

    open fun getPermissionName(): String = getLogTag()

    override fun getTag(): String = getPermissionName()

    open suspend fun requestPermission(): Result<Boolean> = Result.success(true)

    override suspend fun execute(): Result<Boolean> = requestPermission()

    /** Runs [block] on the main thread while the activity is started, catching its failure. */
    suspend fun <T> FragmentActivity.runForResult(block: suspend () -> T): Result<T> =
        runCatching { ThreadSwitcher.runWithOwner(this, block) }
}
