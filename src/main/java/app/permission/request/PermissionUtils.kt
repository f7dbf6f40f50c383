package app.permission.request

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun containsPermission(permissions: List<String>, permission: String): Boolean =
        permissions.any { it == permission }

    fun asArrayList(permissions: Array<String>): ArrayList<String> = arrayListOf(*permissions)

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
