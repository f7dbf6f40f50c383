/*
 * Resizes a month pager while it scrolls and, once a page is selected, turns that page's index
 * into a year and month and keeps the shared CalendarController's selection in step with it. The
 * controller, reached through pager.oo0OO00o, holds the range limits, the current date and the
 * selected and index calendars. onPageSelected first builds and clamps the target calendar, then
 * writes it into the controller. It then either only calls pager.oOoOoOO or runs a full selection
 * refresh, and clears pager.o0oOo at the end of that refresh.
 */
package app.calendar.paging

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.calendar.listener.MonthChangeHandler
import com.selradex.chartui.weight.CSCalendarView
import com.haibin.calendarview.MonthViewPager

class MonthPageListener(val pager: MonthViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // When monthShowMode is 0 the pager keeps its height and no interpolation is done.
        if (pager.oo0OO00o.monthShowMode == 0) {
            return
        }
        // Height is blended by positionOffset, from o0OOo0oO to o0o0OOO when moving to an earlier
        // page, otherwise from o0o0OOO to o000ooO0; for example, heights 300 and 400 at offset
        // 0.25 give 325.
        val h: Int = if (position < pager.currentItem) {
            (pager.o0OOo0oO * (1 - positionOffset) + pager.o0o0OOO * positionOffset).toInt()
        } else {
            (pager.o0o0OOO * (1 - positionOffset) + pager.o000ooO0 * positionOffset).toInt()
        }
        // Reassigning layoutParams, rather than only mutating the height, makes the view lay
        // itself out again.
        val layoutParams: ViewGroup.LayoutParams = pager.layoutParams
        layoutParams.height = h
        pager.layoutParams = layoutParams
    }

    override fun onPageSelected(position: Int) {
        val controller: CalendarController = pager.oo0OO00o
        val calendar: Calendar2 = Calendar2()
        // Page 0 is minMonth of minYear; for example, minYear 2020, minMonth 3 and position 10
        // give offset 12, so year 2021 and month 1.
        val offset: Int = (position + controller.minMonth) - 1
        calendar.year = (offset / 12) + controller.minYear
        val year: Int = calendar.year
        calendar.month = (offset % 12) + 1
        val month: Int = calendar.month
        // With a nonzero defaultSelectMode, the selected day is carried over but capped at the
        // month's length, so day 31 moved into February 2021 becomes 28; otherwise day 1 is used.
        if (controller.defaultSelectMode != 0) {
            val daysInMonth = CalendarUtils.getMonthDaysCount(year, month)
            val maxCalendar = controller.selectedCalendar
            calendar.day = if (maxCalendar != null) {
                val maxDay = maxCalendar.day
                if (maxDay != 0) {
                    minOf(daysInMonth, maxDay)
                } else {
                    1
                }
            } else {
                1
            }
        } else {
            calendar.day = 1
        }
        var targetCalendar: Calendar2
        // An out-of-range date is replaced by the minimum or maximum range calendar, chosen by
        // comparing noon timestamps of the candidate and the minimum date.
        if (!CalendarUtils.isCalendarInRange(calendar, controller)) {
            val instance = java.util.Calendar.getInstance()
            instance.set(controller.minYear, controller.minMonth - 1, controller.minDay, 12, 0)
            val timeInMillis = instance.timeInMillis
            instance.set(calendar.year, calendar.month - 1, calendar.day, 12, 0)
            targetCalendar = if (instance.timeInMillis < timeInMillis) {
                controller.minRangeCalendar()
            } else {
                controller.maxRangeCalendar()
            }
        } else {
            targetCalendar = calendar
        }
        targetCalendar.currentMonth = (targetCalendar.year == controller.currentDate.year
                && targetCalendar.month == controller.currentDate.month)
        targetCalendar.currentDay = targetCalendar.equals(controller.currentDate)
        RouteRequest.setup(targetCalendar)
        // The year listener fires only while the pager is visible and only when the year differs
        // from the previous selection, which is then overwritten.
        if (pager.visibility == View.VISIBLE) {
            val calendarController = pager.oo0OO00o
            if (calendarController.selectedCalendar != null && targetCalendar.year != calendarController.selectedCalendar.year) {
                val CalendarListener = calendarController.yearChangeListener
                if (CalendarListener != null) {
                    CalendarListener.oo0oOoOO(targetCalendar.year)
                }
            }
            calendarController.selectedCalendar = targetCalendar
        }
        val calendarListener = pager.oo0OO00o.monthChangeListener
        if (calendarListener != null) {
            // Only reads the handler's calendar view; nothing else is done with it here
            val calendarView = (calendarListener as MonthChangeHandler).calendarView
            val defaultIndex = CSCalendarView.DEFAULT_INDEX
        }
        // While oo0o0O0O is visible, only oOoOoOO is called, and the rest of the selection update
        // is skipped.
        if (pager.oo0o0O0O.visibility == View.VISIBLE) {
            pager.oOoOoOO(targetCalendar.year, targetCalendar.month)
        } else {
            // In selectMode 0, the index calendar is the target for a non-current month; for the
            // current month it is today when today is in range and defaultSelectMode is not 2,
            // otherwise the target or the matching range end.
            if (pager.oo0OO00o.selectMode == 0) {
                if (!targetCalendar.currentMonth) {
                    pager.oo0OO00o.indexCalendar = targetCalendar
                } else if (CalendarUtils.isCalendarInRange(
                        pager.oo0OO00o.currentDate,
                        pager.oo0OO00o
                    ) && pager.oo0OO00o.defaultSelectMode != 2
                ) {
                    pager.oo0OO00o.indexCalendar = pager.oo0OO00o.todayCalendar()
                } else if (CalendarUtils.isCalendarInRange(
                        targetCalendar,
                        pager.oo0OO00o
                    )
                ) {
                    pager.oo0OO00o.indexCalendar = targetCalendar
                } else if (pager.oo0OO00o.minRangeCalendar().isSameMonth(targetCalendar)) {
                    pager.oo0OO00o.indexCalendar = pager.oo0OO00o.minRangeCalendar()
                } else {
                    pager.oo0OO00o.indexCalendar = pager.oo0OO00o.maxRangeCalendar()
                }
                pager.oo0OO00o.selectedCalendar = pager.oo0OO00o.indexCalendar
            } else if (pager.oo0OO00o.anchorCalendar != null && pager.oo0OO00o.anchorCalendar.isSameMonth(
                    pager.oo0OO00o.selectedCalendar
                )
            ) {
                // In other select modes, the anchor wins when it shares a month with the
                // selection; otherwise the index calendar is used if it shares the target's month,
                // and failing both the selection is left as it is.
                pager.oo0OO00o.selectedCalendar = pager.oo0OO00o.anchorCalendar
            } else if (targetCalendar.isSameMonth(pager.oo0OO00o.indexCalendar)) {
                pager.oo0OO00o.selectedCalendar = pager.oo0OO00o.indexCalendar
            }
            pager.oo0OO00o.refreshSelection()
            if (!pager.o0oOo && pager.oo0OO00o.selectMode == 0) {
                pager.oO0o0OoO.oo0oOoOO()
                val calendarController2 = pager.oo0OO00o
                val calendarListener1 = calendarController2.calendarSelectListener
                if (calendarListener1 != null) {
                    calendarListener1.oo0oOoOO(
                        calendarController2.indexCalendar,
                        false
                    )
                }
            }
            // The page view is looked up by its position tag; a negative index is still stored as
            // currentItem in selectMode 0 but never reported to ooOoo0o0.
            val view = pager.findViewWithTag<MonthViewItem>(position)
            if (view != null) {
                val index = view.indexOf(pager.oo0OO00o.selectedCalendar)
                if (pager.oo0OO00o.selectMode == 0) {
                    view.currentItem = index
                }
                if (index >= 0) {
                    val MonthChangeListener = pager.ooOoo0o0
                    if (MonthChangeListener != null) {
                        MonthChangeListener.updateSelectPosition(index)
                    }
                }
                view.invalidate()
            }
            pager.oo0o0O0O.oOO0Oo0(pager.oo0OO00o.selectedCalendar, false)
            pager.oOoOoOO(targetCalendar.year, targetCalendar.month)
            pager.o0oOo = false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
