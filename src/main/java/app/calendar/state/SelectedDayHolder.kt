package app.calendar.state

import androidx.lifecycle.MutableLiveData
import app.binding4.CalendarDay

/** The day picked on the calendar, which the almanac page shows. */
object SelectedDayHolder {
    val selectedDay = MutableLiveData<CalendarDay>()
}
