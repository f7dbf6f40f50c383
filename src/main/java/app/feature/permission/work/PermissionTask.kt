package app.feature.permission.work

/** One step of the permission check that runs at launch; a failure stops the steps after it. */
abstract class PermissionTask {
    open fun getTimeoutMillis(): Long = 0L

    abstract fun getTag(): String

    abstract suspend fun execute(): Result<Boolean>
}
