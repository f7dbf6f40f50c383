package app.weather.forecast.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForecastSummaryTest {
    /** A forecast whose answer lacks fields hashes like an equal one, so it can sit in a set. */
    @Test
    fun aForecastWithMissingFieldsHashesLikeItsEqual() {
        val json = "{\"hourly\":{\"status\":\"ok\",\"temperature\":[{\"value\":21.5}]}}"
        val first = Gson().fromJson(json, ForecastSummary::class.java)
        val second = Gson().fromJson(json, ForecastSummary::class.java)

        assertEquals(first, second)
        assertEquals(1, hashSetOf(first, second).size)
    }
}
