/*
 * Reacts to date selections on a calendar view by writing the picked date into
 * SelectedDateHolder's shared values, then refreshing the CSCalendarView header. Each selection
 * stores the lunar date, then a full SelectedDate with a timestamp, then syncs currentLunar, and
 * finally reads currentLunar back to set dot visibility and header text. The other callback does
 * nothing.
 */
package app.calendar.listener

import android.view.View
import app.calendar.model.LunarDate
import app.calendar.data.state.SelectedDateHolder
import app.calendar.selection.model.entity.SelectedDate
import app.calendar.paging.Calendar2
import app.logging2.Logs
import app.strings.crypto.core.impl.TextDecoder
import com.selradex.chartui.weight.CSCalendarView
import com.haibin.calendarview.CalendarView
import com.strings.protect.runtime.StringDecoder
import java.util.Calendar

class CalendarSelectListener(private val calendarView: CSCalendarView) :
    CalendarView.o000ooO0_2 {
    override fun oOoOoOO(calendar: Calendar2?) {

    }

    override fun oo0oOoOO(calendar: Calendar2?, isClick: Boolean) {
        // A null selection leaves shared state and the header untouched.
        if (calendar == null) return


        // Without lunar data, the previous lunarDate value is kept.
        calendar.lunar?.let {
            SelectedDateHolder.lunarDate.value = LunarDate(
                it.year,
                it.month,
                it.day,
                it.hour
            )
        }

        calendar.let { calendar ->

            var year = calendar.year
            var month = calendar.month
            var day = calendar.day
            val hour = calendar.hour
            Logs.verboseMessage(
                StringDecoder.decode(byteArrayOf(), 146),
                TextDecoder.decode(byteArrayOf(), 214) + calendar.solarText
                        + StringDecoder.decode(byteArrayOf(), 160) + calendar.lunarText
                        + StringDecoder.decode(byteArrayOf(), 181) + calendar.ganZhi
            )

            SelectedDateHolder.apply {
                // The timestamp starts from the present moment and replaces only year, month and
                // day, so the hour, minutes and seconds are the current clock time, not the
                // selected hour.
                selectedDate.value = SelectedDate(
                    year,
                    month,
                    day,
                    hour,
                    calendar.lunarText,
                    calendar.solarText,
                    calendar.ganZhi,
                    Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        // 月份从0开始，需要减1
                        set(
                            Calendar.MONTH,
                            month - 1
                        )
                        set(Calendar.DAY_OF_MONTH, day)
                    }.timeInMillis
                )
            }

            // 获取当前农历日期
            val currentLunar = SelectedDateHolder.currentLunar
            // 比较当前日期与选中日期
            if (currentLunar.value?.let { current ->
                    current.year != year ||
                            current.month != month ||
                            current.day != day ||
                            current.hour != hour
                } != false) {
                // 日期不同或尚未设置，更新当前农历日期
                currentLunar.value = LunarDate(year, month, day, hour)
            }

            // By now currentLunar holds the selection: it was reset when missing or when any field
            // differed, because a null holder value makes the check "!= false" true.
            currentLunar.value?.let { current ->
                val cY = current.year
                val cM = current.month
                val cD = current.day
                // 比较选中日期与今天的日期
                if (
                    cY == calendarView.mBinding.calendar.curYear &&
                    cM == calendarView.mBinding.calendar.curMonth &&
                    cD == calendarView.mBinding.calendar.curDay
                ) {
                    // 日期相同，隐藏dot
                    calendarView.mBinding.dotView.visibility = View.GONE
                } else {
                    // Only year, month and day are compared. For example, selecting 2024-03-06
                    // when the view's current day is 2024-03-05 shows the dot.
                    calendarView.mBinding.dotView.visibility = View.VISIBLE
                }

                // 更新其他UI元素
                if (current.month < 10) {
                    // Single-digit months get an extra decoded fragment between year and month.
                    // Months 10 to 12 are joined with empty strings.
                    calendarView.mBinding.dateText.text =
                        "${current.year}" + TextDecoder.decode(byteArrayOf(), 102) + "${current.month}" + ""
                } else {
                    calendarView.mBinding.dateText.text =
                        "${current.year}" + "" + "${current.month}" + ""
                }
            }
        }
    }
}
