package app.calendar.paging

import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MonthPageListenerTest {

    @Test
    fun pagingToAMonthSelectsItsFirstDayAndTellsTheSelectListener() {
        val calendarView = CalendarView(RuntimeEnvironment.getApplication())
        val selected = mutableListOf<Calendar2>()
        calendarView.setOnCalendarSelectListener(object : CalendarView.o000ooO0_2 {
            override fun oOoOoOO(calendar: Calendar2?) {}
            override fun oo0oOoOO(calendar: Calendar2?, isClick: Boolean) {
                selected.add(calendar!!)
            }
        })
        val controller = calendarView.oOoOoOO_4
        val position = (2030 - controller.minYear) * 12 + 3 - controller.minYearMonth

        MonthPageListener(calendarView.oOO0Oo0).onPageSelected(position)

        assertEquals(1, selected.size)
        assertEquals("20300301", selected[0].toString())
        assertFalse(selected[0].currentMonth)
        assertEquals(selected[0], controller.selectedCalendar)
    }
}
