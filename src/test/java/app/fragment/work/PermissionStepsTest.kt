package app.fragment.work

import android.Manifest
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionStepsTest {
    @OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun thePermissionRequestStepRunsThroughThePermissionHelperAndLetsTheLaunchGoOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }

        val step = GlobalScope.async(Dispatchers.Main) { FragmentPermissionRequest(fragment).execute() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Result.success(true), step.getCompleted())
    }

    // the step stores that it ran as an int; under the stand-ins the store's file and key are "" and shared with
    // stores that read a string there at the app's start, and the program keeps its stores between tests
    @After
    fun forgetTheStoredRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun theLocationAndCameraStepsTellWhatTheUserAnswered() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.denyPermissions(Manifest.permission.CAMERA)

        assertEquals(Result.success(true), runBlocking { LocationCheckTask().execute() })
        assertEquals(Result.success(false), runBlocking { CameraCheckTask().execute() })
    }
}
