package app.permission.rx

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Requests runtime permissions for a fragment through a headless child fragment, and
 * reports each answer as an [Observable].
 */
class PermissionRequester(private val fragment: Fragment) {

    fun request(permissions: Array<String>): Observable<Boolean> {
        if (permissions.isEmpty()) return Observable.just(true)
        val manager = fragment.childFragmentManager
        val holder = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return holder.request(permissions)
    }

    class RequestFragment : Fragment() {
        private val results = PublishSubject.create<Boolean>()

        fun request(permissions: Array<String>): Observable<Boolean> =
            results.take(1).doOnSubscribe { @Suppress("DEPRECATION") requestPermissions(permissions, REQUEST_CODE) }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CODE) {
                results.onNext(grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED })
            }
        }
    }

    companion object {
        /** The item that starts a request chain. */
        val DEFAULT = Any()
        private const val TAG = "permission_requester"
        private const val REQUEST_CODE = 42
    }
}
