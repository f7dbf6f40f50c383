package app.binding4

import app.calendar.model.AlmanacDay
import app.calendar.store.CalendarStore
import app.net.response.ApiResult
import app.net.response.CachedConfigFlow
import app.net.response.SessionFetcher
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarViewModelTest {
    @Test
    fun theAlmanacPageNamesTheLunarDayAndItsStemsAndBranches() {
        val model = CalendarViewModel()
        // 10 February 2024 is the first day of the first month of the year jia-chen
        assertEquals("正月初一", model.getLunarDayName(2024, 2, 10))
        assertEquals("甲辰丙寅甲辰日", model.formatLunar(2024, 2, 10))
    }

    @Test
    fun aStoredAlmanacDayIsServedFromTheCacheWithoutAskingTheServer() = runBlocking {
        val day = Gson().fromJson("{\"yinli\":\"甲辰年正月初一\",\"ji\":\"动土\"}", AlmanacDay::class.java)
        CalendarStore.save("2024-2-10", day)
        val result = CachedConfigFlow("2024-2-10", SessionFetcher()).first()
        assertEquals(ApiResult.Success(day), result)
    }
}
