package app.calendar.data.state

import androidx.lifecycle.MutableLiveData
import app.calendar.model.LunarDate
import app.calendar.selection.model.entity.SelectedDate

/** The date picked on the calendar view, with its lunar date and the lunar date shown. */
object SelectedDateHolder {
    val selectedDate = MutableLiveData<SelectedDate>()
    val lunarDate = MutableLiveData<LunarDate>()
    val currentLunar = MutableLiveData<LunarDate>()
}
