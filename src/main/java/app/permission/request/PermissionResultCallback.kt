package app.permission.request

/** The answer to a [PermissionRequest]. */
interface PermissionResultCallback {
    /** [permission] were granted; [allGranted] when every one asked for was. */
    fun onResult(permission: MutableList<String>, allGranted: Boolean)

    /** [permission] were refused; [oneDenied] when the system won't ask again for one of them. */
    fun onDenied(permission: MutableList<String>, oneDenied: Boolean)
}
