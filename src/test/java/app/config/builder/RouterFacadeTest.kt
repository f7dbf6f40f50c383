package app.config.builder

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterFacadeTest {
    class SomeService : Service() {
        override fun onBind(intent: Intent?): IBinder? = null
    }

    /** With no service registered behind it, the facade starts the service itself. */
    @Test
    fun startServiceWithoutADelegateStartsTheService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SomeService::class.java)
        shadowOf(app).clearStartedServices()
        RouterFacade.startService(app, intent)
        assertEquals(intent, shadowOf(app).nextStartedService)
    }
}
