/*
 * Returns the first permission, in array order, that the context has not been granted, or an empty
 * string when none is missing or the array is empty.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun firstMissingPermission(context: Context, permissions: Array<out String>): String {
        return permissions
            .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            .firstOrNull() ?: "" // 默认值为空字符串
    }
}
