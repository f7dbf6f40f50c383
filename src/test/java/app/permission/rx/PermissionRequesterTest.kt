package app.permission.rx

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import io.reactivex.rxjava3.core.Observable
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = Fragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow()
    }

    private fun ask() = Observable.just(PermissionRequester.DEFAULT)
        .compose(PermissionTransformer(PermissionRequester(fragment), arrayOf(Manifest.permission.CAMERA)))
        .test()

    @Test
    fun grantedPermissionAnswersYes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val answer = ask()
        shadowOf(Looper.getMainLooper()).idle()
        answer.assertValue(true)
    }

    @Test
    fun refusedPermissionAnswersNo() {
        val answer = ask()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        answer.assertValue(false)
    }
}
