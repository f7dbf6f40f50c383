// Stand-in for the calendar widget library's calendar view (com.haibin:calendarview, not served):
// a plain frame holding the shared state, the three pagers and the listeners, with only the
// members the code calls. Scrolling to a date selects it and tells the select listener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.calendar.paging.Calendar2;
import app.calendar.paging.CalendarController;
import app.calendar.paging.CalendarUtils;

public class CalendarView extends FrameLayout {
    /** Date selection listener: out of range, and selected. */
    public interface o000ooO0_2 {
        void oOoOoOO(Calendar2 calendar);

        void oo0oOoOO(Calendar2 calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void oo0oOoOO(int year);
    }

    public final CalendarController oOoOoOO_4 = new CalendarController();
    public final WeekViewPager oo0OO00o;
    public final YearViewPager o0OOo0oO;
    public final MonthViewPager oOO0Oo0;
    public Class<?> monthViewClass;
    public final Map<String, Calendar2> schemeDates = new HashMap<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        oo0OO00o = new WeekViewPager(context, oOoOoOO_4);
        o0OOo0oO = new YearViewPager(context);
        oOO0Oo0 = new MonthViewPager(context, oOoOoOO_4, oo0OO00o);
        addView(oOO0Oo0);
    }

    public void setMonthView(Class<?> monthViewClass) {
        this.monthViewClass = monthViewClass;
    }

    /** Whether the date lies in the selectable range. */
    public boolean oo0oOoOO(Calendar2 calendar) {
        return calendar != null && CalendarUtils.isCalendarInRange(calendar, oOoOoOO_4);
    }

    public void setOnCalendarSelectListener(o000ooO0_2 listener) {
        oOoOoOO_4.calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        oOoOoOO_4.monthChangeListener = listener;
    }

    public int getCurYear() {
        return oOoOoOO_4.currentDate.year;
    }

    public int getCurMonth() {
        return oOoOoOO_4.currentDate.month;
    }

    public int getCurDay() {
        return oOoOoOO_4.currentDate.day;
    }

    public void setSchemeDate(Map<String, Calendar2> dates) {
        schemeDates.clear();
        schemeDates.putAll(dates);
    }

    /** Scrolls to the date and selects it. */
    public void oOO0Oo0(int year, int month, int day) {
        Calendar2 calendar = new Calendar2();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        if (!oo0oOoOO(calendar)) {
            if (oOoOoOO_4.calendarSelectListener != null) {
                oOoOoOO_4.calendarSelectListener.oOoOoOO(calendar);
            }
            return;
        }
        app.calendar.paging.RouteRequest.setup(calendar);
        oOoOoOO_4.selectedCalendar = calendar;
        oOoOoOO_4.indexCalendar = calendar;
        oOO0Oo0.setCurrentItem((year - oOoOoOO_4.minYear) * 12 + month - oOoOoOO_4.minYearMonth, false);
        if (oOoOoOO_4.calendarSelectListener != null) {
            oOoOoOO_4.calendarSelectListener.oo0oOoOO(calendar, false);
        }
    }
}
