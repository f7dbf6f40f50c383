package app.calendar.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.binding4.CalendarDay
import app.calendar.data.state.SelectedDateHolder
import java.util.Calendar

/** The day picked on the calendar (the date that the calendar posts to [SelectedDateHolder]), which the almanac page shows. */
object SelectedDayHolder {
    val selectedDay: LiveData<CalendarDay> = SelectedDateHolder.selectedDate.map {
        val date = Calendar.getInstance().apply { timeInMillis = it.timeInMillis }
        CalendarDay(it.year, it.month, it.day, date[Calendar.DAY_OF_WEEK] - 1)
    }
}
