package app.cache

import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PackageUtilsTest {

    /** A package whose manifest declares no version name reads as an empty version name. */
    @Test
    fun aPackageWithoutVersionNameHasAnEmptyOne() {
        val context = RuntimeEnvironment.getApplication()
        val info = PackageInfo()
        info.packageName = "com.example.noversion"
        shadowOf(context.packageManager).installPackage(info)
        assertEquals("", PackageUtils.getVersionNameByPackage(context, "com.example.noversion"))
    }
}
