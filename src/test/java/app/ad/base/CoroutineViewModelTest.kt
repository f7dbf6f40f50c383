package app.ad.base

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoroutineViewModelTest {
    @Test
    fun clearingTheModelCancelsItsWorkWithoutReportingAnError() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[CoroutineViewModel::class.java]
        var error: Throwable? = null
        val job = model.launchCatching({ awaitCancellation() }, { error = it })

        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCancelled)
        assertNull(error)
    }
}
