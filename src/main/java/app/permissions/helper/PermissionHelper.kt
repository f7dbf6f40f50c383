package app.permissions.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.permission.request.PermissionRequest
import app.permission.request.PermissionResultCallback
import app.permission.request.PermissionUtils
import oOoOoOO.o00OoO0.oo0oOoOO.o0o0OOO_2

/** Asks for [permissions] through [PermissionRequest] and answers in the permission library's callback. */
class PermissionHelper(private val activity: FragmentActivity) {
    val permissions: MutableList<String> = mutableListOf()

    fun request(callback: o0o0OOO_2) {
        val request = PermissionRequest(activity)
        request.permissions.addAll(permissions)
        request.request(object : PermissionResultCallback {
            override fun onResult(permission: MutableList<String>, allGranted: Boolean) = callback.oOoOoOO(permission, allGranted)

            override fun onDenied(permission: MutableList<String>, oneDenied: Boolean) = callback.oo0oOoOO(permission, oneDenied)
        })
    }

    companion object {
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean = PermissionUtils.isGranted(context, permission)
    }
}
