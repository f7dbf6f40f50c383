package app.home

import android.os.Looper
import app.data.sync.AboutFragment
import app.data.sync.NavigationSession
import app.data.sync.StatusFetcher
import app.weather.model2.ServiceStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    private val city = ServiceStatus("Hangzhou", "", "", "", 120.16, 30.29)

    @Test
    fun currentWeatherAndDailyForecastAreFetchedForTheCity() {
        TestWeatherApi.pointAppAtServer()
        runBlocking {
            StatusFetcher(city).load()
            AboutFragment(city).load()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val realtime = NavigationSession.stateData.value?.realtime
        assertNotNull(realtime)
        assertTrue(realtime!!.skycon.isNotEmpty())
        assertTrue(realtime.airQuality.aqi.chnValue > 0)
        val daily = NavigationSession.summaryData.value?.weatherData
        assertNotNull(daily)
        assertEquals(daily!!.temperatureList.size, daily.precipitationList.size)
    }
}
