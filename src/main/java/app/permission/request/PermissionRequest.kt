package app.permission.request

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the user for [permissions] from [activity] through a fragment without a view, and answers
 * the callback: onResult with the granted ones, onDenied with the refused ones.
 */
class PermissionRequest(private val activity: FragmentActivity) {
    val permissions: MutableList<String> = mutableListOf()

    fun request(callback: PermissionResultCallback) {
        val missing = permissions.filter { !PermissionUtils.isGranted(activity, it) }
        if (missing.isEmpty()) {
            callback.onResult(permissions.toMutableList(), true)
            return
        }
        val fragment = RequestFragment()
        fragment.asked = missing.toTypedArray()
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var asked: Array<String> = emptyArray()
        var callback: PermissionResultCallback? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(asked, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = mutableListOf<String>()
            val denied = mutableListOf<String>()
            permissions.forEachIndexed { i, p ->
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
            }
            val answer = callback
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (answer == null) return
            if (granted.isNotEmpty()) answer.onResult(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                @Suppress("DEPRECATION")
                answer.onDenied(denied, denied.any { !shouldShowRequestPermissionRationale(it) })
            }
        }
    }

    companion object {
        private const val TAG = "permission_request"
        private const val REQUEST_CODE = 1024
    }
}
