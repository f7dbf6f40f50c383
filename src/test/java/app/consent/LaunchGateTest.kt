package app.consent

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.analytics.event.ConfigBundle
import app.api.model.DataRepository
import app.data.model.ApiResponse
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class LaunchGateTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val answers = mutableListOf<Boolean>()

    @Before
    fun online() {
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
    }

    @After
    fun forgetTheData() {
        DataRepository.SessionHolder.instance.itemsLive.value = null
    }

    @Test
    fun theGateOpensWhenTheRemoteDataArrives() {
        LaunchGate.instance.start(activity) { answers.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Boolean>(), answers)

        DataRepository.SessionHolder.instance.itemsLive.value = ApiResponse(data = ConfigBundle())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), answers)
    }

    @Test
    fun withoutDataTheGateOpensAfterItsDelay() {
        LaunchGate.instance.start(activity) { answers.add(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LaunchGate.instance.getDelayMillis() - 100))
        assertEquals(emptyList<Boolean>(), answers)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf(true), answers)
    }
}
