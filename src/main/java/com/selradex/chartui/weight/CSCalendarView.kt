/*
 * Builds a calendar widget: it inflates a calendar layout into this ConstraintLayout, wires its
 * previous, next and today buttons, and limits selection to 1900-01-01 through 2100-12-31. After
 * setting that range, init refreshes the week, month and year pagers, registers select and
 * month-change listeners, fills a map of marked days, and jumps to the date held in
 * SelectedDateHolder. changeMonth and onClick then move the calendar with calendar.oOO0Oo0(year,
 * month, day). Every method reaches its views through mBinding, which init assigns before any of
 * them can run.
 */
package com.selradex.chartui.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.protect.strings.util.StringDecoder
import com.lql.wlqx.R
import app.protect.text.codec.util.TextDecoder
import app.chart.view.databinding.CalendarViewBinding
import app.calendar.data.state.SelectedDateHolder
import app.calendar.listener.CalendarDayView
import app.calendar.listener.CalendarSelectListener
import app.calendar.listener.MonthChangeHandler
import app.calendar.paging.Calendar2
import app.calendar.paging.CalendarUtils
import app.calendar.paging.DateSelectedDispatcher
import app.calendar.paging.MonthViewItem

class CSCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned once in init and read by every method afterwards.
     */
    lateinit var mBinding: CalendarViewBinding

    init {
        val inflater = LayoutInflater.from(context)

        // attachToRoot is true, so the inflated views become children of this layout rather than a
        // detached tree.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bl2, this, true)
        mBinding.calendar.setMonthView(CalendarDayView::class.java)
        mBinding.previousButton.setOnClickListener(this)
        mBinding.nextButton.setOnClickListener(this)
        mBinding.todayButton.setOnClickListener(this)

        // 设置可选日期范围 1900-01-01 至 2100-12-31，并刷新周、月、年视图
        val calendarView = mBinding.calendar
        val minCalendar = Calendar2()
        minCalendar.year = 1900
        minCalendar.month = 1
        minCalendar.day = 1
        val maxCalendar = Calendar2()
        maxCalendar.year = 2100
        maxCalendar.month = 12
        maxCalendar.day = 31
        if (minCalendar.toString().compareTo(maxCalendar.toString()) <= 0) {
            // Range bounds go on the controller first, because the month index below and the pager
            // refreshes both read them.
            val controller = calendarView.oOoOoOO_4
            controller.minYear = 1900
            controller.minYearMonth = 1
            controller.minYearDay = 1
            controller.maxYear = 2100
            controller.maxYearMonth = 12
            controller.maxYearDay = 31
            val currentDate = controller.currentDate
            // Counts months since January 1900; for a current date in March 1901 this is (1901 -
            // 1900) * 12 + 3 - 1 = 14.
            controller.currentMonthViewItem = (currentDate.year - 1900) * 12 + currentDate.month - 1
            calendarView.oo0OO00o.oo0oOoOO()
            calendarView.o0OOo0oO.oo0oOoOO()
            calendarView.oOO0Oo0.oo0oOoOO()
            // If calendarView.oo0oOoOO rejects the selected calendar, the selection is replaced by
            // controller.createCurrentDate(). Its scheme is then updated and indexCalendar is kept
            // equal to the new selection.
            if (!calendarView.oo0oOoOO(controller.selectedCalendar)) {
                controller.selectedCalendar = controller.createCurrentDate()
                controller.updateSelectCalendarScheme()
                controller.indexCalendar = controller.selectedCalendar
            }

            val weekPager = calendarView.oo0OO00o
            // oOoOoOO_4 is true only for the duration of the oo0oOoOO call; it is cleared straight
            // after, so later updates see it false.
            weekPager.oOoOoOO_4 = true
            weekPager.oo0oOoOO()
            weekPager.oOoOoOO_4 = false
            // Only a visible week pager re-dispatches the selection: it moves to the selected day,
            // notifies both listeners, and marks the week containing that day.
            if (weekPager.visibility == View.VISIBLE) {
                weekPager.o0OOo0oO = true
                val selected = weekPager.oo0OO00o.selectedCalendar
                weekPager.oOO0Oo0(selected, false)
                val innerListener = weekPager.oo0OO00o.innerListener
                if (innerListener != null) {
                    (innerListener as DateSelectedDispatcher).onWeekDateSelected(selected, false)
                }
                weekPager.oo0OO00o.calendarSelectListener?.oo0oOoOO(selected, false)
                // The week number depends on weekStart, so the same date can fall in a different
                // week when the week starts on another day.
                val week = CalendarUtils.getWeekFromDayInMonth(selected, weekPager.oo0OO00o.weekStart)
                weekPager.o000ooO0.updateSelectWeek(week)
            }

            val monthPager = calendarView.oOO0Oo0
            monthPager.oOoOoOO_4 = true
            monthPager.oo0oOoOO()
            monthPager.oOoOoOO_4 = false
            if (monthPager.visibility == View.VISIBLE) {
                monthPager.o0oOo = false
                val pagerController = monthPager.oo0OO00o
                val selected = pagerController.selectedCalendar
                // Same month-offset formula as above, measured from the controller's minimum: with
                // minYear 1900, minYearMonth 1 and a selected date in March 1901, position = 12 +
                // 3 - 1 = 14.
                val position = (selected.year - pagerController.minYear) * 12 + selected.month - pagerController.minYearMonth
                // false switches pages without animation.
                monthPager.setCurrentItem(position, false)
                // Month pages are looked up by their tag, which must equal their position; if the
                // page has not been created yet the result is null and the highlight step is
                // skipped.
                val monthView: MonthViewItem? = monthPager.findViewWithTag(position)
                if (monthView != null) {
                    monthView.setSelectedCalendar(monthPager.oo0OO00o.indexCalendar)
                    monthView.invalidate()
                    val parentLayout = monthPager.ooOoo0o0
                    if (parentLayout != null) {
                        parentLayout.updateSelectPosition(monthView.getSelectedIndex(monthPager.oo0OO00o.indexCalendar))
                    }
                }
                // ooOoo0o0 is nullable, so the week update runs only when it exists.
                if (monthPager.ooOoo0o0 != null) {
                    val week = CalendarUtils.getWeekFromDayInMonth(selected, monthPager.oo0OO00o.weekStart)
                    monthPager.ooOoo0o0.updateSelectWeek(week)
                }
                val innerListener = monthPager.oo0OO00o.innerListener
                if (innerListener != null) {
                    (innerListener as DateSelectedDispatcher).onMonthDateSelected(selected, false)
                }
                monthPager.oo0OO00o.calendarSelectListener?.oo0oOoOO(selected, false)
                monthPager.oo0OO00o()
            }

            val yearPager = calendarView.o0OOo0oO
            // The year pager uses the same bracket as the other pagers, but with its oOO0Oo0 flag
            // set around oo0oOoOO.
            yearPager.oOO0Oo0 = true
            yearPager.oo0oOoOO()
            yearPager.oOO0Oo0 = false
        }

        // Both listeners are given this view, so selection and month changes are reported back to
        // this widget.
        mBinding.calendar.setOnCalendarSelectListener(CalendarSelectListener(this))
        mBinding.calendar.setOnMonthChangeListener(MonthChangeHandler(this))

        mBinding.calendar.curYear
        mBinding.calendar.curMonth

        // Keys are the toString() of a separately built Calendar2 for the same year, month, day
        // and color as the value. A later put with an equal key replaces the earlier entry.
        val map = HashMap<String, Calendar2>()
        // rangeColor marks days filled by loops, and singleDayColor marks days added one at a
        // time.
        val rangeColor = resources.getColor(R.color.fh)
        val singleDayColor = resources.getColor(R.color.a2i)

        // 标记日期，键为日期的 toString()
        for (year in 2021 until 2022) {
            // Days 1, 2 and 3; 1 until 4 gives three entries.
            for (day in 1 until 4) {
                map[createSchemeCalendar(
                    year, 1, day, rangeColor, StringDecoder.decode(byteArrayOf(), 227)
                ).toString()] = createSchemeCalendar(
                    year, 1, day, rangeColor, TextDecoder.decode(byteArrayOf(), 66)
                )
            }
            map[createSchemeCalendar(
                year, 2, 7, singleDayColor, TextDecoder.decode(byteArrayOf(), 94)
            ).toString()] = createSchemeCalendar(
                year, 2, 7, singleDayColor, TextDecoder.decode(byteArrayOf(), 3)
            )
            map[createSchemeCalendar(
                year, 2, 20, singleDayColor, StringDecoder.decode(byteArrayOf(), 145)
            ).toString()] = createSchemeCalendar(
                year, 2, 20, singleDayColor, TextDecoder.decode(byteArrayOf(), 103)
            )
            // 11 until 18 covers days 11 through 17, seven entries.
            for (day in 11 until 18) {
                map[createSchemeCalendar(
                    year, 2, day, rangeColor, StringDecoder.decode(byteArrayOf(), 123)
                ).toString()] = createSchemeCalendar(
                    year, 2, day, rangeColor, TextDecoder.decode(byteArrayOf(), 251)
                )
            }
            for (day in 3 until 6) {
                map[createSchemeCalendar(
                    year, 4, day, rangeColor, TextDecoder.decode(byteArrayOf(), 138)
                ).toString()] = createSchemeCalendar(
                    year, 4, day, rangeColor, StringDecoder.decode(byteArrayOf(), 65)
                )
            }
            map[createSchemeCalendar(
                year, 4, 25, singleDayColor, TextDecoder.decode(byteArrayOf(), 128)
            ).toString()] = createSchemeCalendar(
                year, 4, 25, singleDayColor, StringDecoder.decode(byteArrayOf(), 131)
            )
            map[createSchemeCalendar(
                year, 5, 8, singleDayColor, StringDecoder.decode(byteArrayOf(), 217)
            ).toString()] = createSchemeCalendar(
                year, 5, 8, singleDayColor, TextDecoder.decode(byteArrayOf(), 171)
            )
            // Days 1 through 5; these do not overlap the single entry for day 8 above.
            for (day in 1 until 6) {
                map[createSchemeCalendar(
                    year, 5, day, rangeColor, StringDecoder.decode(byteArrayOf(), 130)
                ).toString()] = createSchemeCalendar(
                    year, 5, day, rangeColor, StringDecoder.decode(byteArrayOf(), 108)
                )
            }
            for (day in 12 until 15) {
                map[createSchemeCalendar(
                    year, 6, day, rangeColor, StringDecoder.decode(byteArrayOf(), 175)
                ).toString()] = createSchemeCalendar(
                    year, 6, day, rangeColor, StringDecoder.decode(byteArrayOf(), 158)
                )
            }
            map[createSchemeCalendar(
                year, 9, 18, singleDayColor, StringDecoder.decode(byteArrayOf(), 79)
            ).toString()] = createSchemeCalendar(
                year, 9, 18, singleDayColor, TextDecoder.decode(byteArrayOf(), 101)
            )
            for (day in 19 until 22) {
                map[createSchemeCalendar(
                    year, 9, day, rangeColor, StringDecoder.decode(byteArrayOf(), 3)
                ).toString()] = createSchemeCalendar(
                    year, 9, day, rangeColor, StringDecoder.decode(byteArrayOf(), 184)
                )
            }
            map[createSchemeCalendar(
                year, 9, 26, singleDayColor, TextDecoder.decode(byteArrayOf(), 222)
            ).toString()] = createSchemeCalendar(
                year, 9, 26, singleDayColor, StringDecoder.decode(byteArrayOf(), 152)
            )
            map[createSchemeCalendar(
                year, 10, 9, singleDayColor, StringDecoder.decode(byteArrayOf(), 241)
            ).toString()] = createSchemeCalendar(
                year, 10, 9, singleDayColor, StringDecoder.decode(byteArrayOf(), 119)
            )
            // Days 1 through 7, so day 9, added separately, keeps its own entry.
            for (day in 1 until 8) {
                map[createSchemeCalendar(
                    year, 10, day, rangeColor, StringDecoder.decode(byteArrayOf(), 55)
                ).toString()] = createSchemeCalendar(
                    year, 10, day, rangeColor, StringDecoder.decode(byteArrayOf(), 121)
                )
            }
        }
        // The calendar receives the whole map in one call once all marked days are in it.
        mBinding.calendar.setSchemeDate(map)
        // Runs only when a selected date exists: the label is set and the calendar jumps to that
        // date. Months below 10 get a decoded string between year and month, while months 10 to 12
        // are appended directly after the year.
        SelectedDateHolder.selectedDate.value?.let {
            if (it.month < 10) {
                mBinding.dateText.setText(it.year.toString() + StringDecoder.decode(byteArrayOf(), 94) + it.month)
            } else {
                mBinding.dateText.setText(it.year.toString() + it.month)

            }
            mBinding.calendar.oOO0Oo0(it.year, it.month, it.day)
        }

    }

    /**
     * isr true moves one month forward and false moves one back, starting from SelectedDateHolder
     * rather than the calendar's own state. A null selected date throws NullPointerException at
     * the !!.
     */
    fun changeMonth(isr: Boolean) {
        val temp = SelectedDateHolder.selectedDate.value
        var month = temp!!.month
        var year = temp!!.year
        if (!isr) {
            month--
            if (month == 0) {
                month = 12
                year--
            }
        } else {
            month++
            if (month == 13) {
                month = 1
                year++
            }
        }
        val currentYear = mBinding.calendar.curYear
        val currentMonth = mBinding.calendar.curMonth
        val currentDay = mBinding.calendar.curDay
        var day = 1
        // The target day keeps today's day only when the target month is the current month;
        // otherwise it is 1. For example, if today is the 15th, arriving at the current month
        // selects the 15th, while any other month selects the 1st.
        if (currentMonth == month && currentYear == year) {
            day = currentDay
        }
        mBinding.calendar.oOO0Oo0(year, month, day)
    }

    /**
     * Buttons are matched by reference against the bound views; clicks from any other view do
     * nothing.
     */
    override fun onClick(v: View?) {
        when {
            v == mBinding.previousButton -> {
                changeMonth(false)
            }
            v == mBinding.nextButton -> {
                changeMonth(true)
            }
            // Jumps to the calendar's current date, whatever month is shown.
            v == mBinding.todayButton -> {
                val currentYear = mBinding.calendar.curYear
                val currentMonth = mBinding.calendar.curMonth
                val currentDay = mBinding.calendar.curDay
                mBinding.calendar.oOO0Oo0(currentYear, currentMonth, currentDay)
            }
            else -> {}
        }
    }

    /**
     * Returns a new Calendar2 on each call with only date and scheme fields set. Day and month are
     * not checked, so the caller must pass a real date.
     */
    fun createSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar2 {
        val calendar = Calendar2()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.schemeText = text
        return calendar
    }

}
