package app.calendar.state

import app.binding4.CalendarDay
import app.calendar.data.state.SelectedDateHolder
import app.calendar.selection.model.entity.SelectedDate
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectedDayHolderTest {
    @Test
    fun theDayTheCalendarPostsIsTheDayTheAlmanacShows() {
        val shown = mutableListOf<CalendarDay>()
        SelectedDayHolder.selectedDay.observeForever { shown.add(it) }
        val time = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 10) }.timeInMillis

        SelectedDateHolder.selectedDate.value = SelectedDate(2024, 2, 10, 0, "初一", "2024-2-10", "甲辰", time)

        // 10 February 2024 is a Saturday (0 = Sunday)
        assertEquals(CalendarDay(2024, 2, 10, 6), shown.last())
    }
}
