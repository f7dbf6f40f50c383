package app.calendar.listener

import com.haibin.calendarview.CalendarView
import com.selradex.chartui.weight.CSCalendarView

/** The calendar view's month change listener; it holds the view it belongs to. */
class MonthChangeHandler(val calendarView: CSCalendarView) : CalendarView.OnMonthChangeListener {
    override fun onMonthChange(year: Int, month: Int) {
    }
}
