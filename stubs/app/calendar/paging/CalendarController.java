// Stand-in for the calendar widget library's shared state: the selectable range, the selection
// and the listeners that the pagers call.
package app.calendar.paging;

import com.haibin.calendarview.CalendarView;

public class CalendarController {
    public int monthShowMode;
    public int defaultSelectMode;
    public int selectMode;
    public int weekStart = 1;
    public int minYear = 1971;
    public int minYearMonth = 1;
    public int minYearDay = 1;
    public int maxYear = 2055;
    public int maxYearMonth = 12;
    public int maxYearDay = 31;
    public int currentMonthViewItem;
    public Calendar2 currentDate = createCurrentDate();
    public Calendar2 selectedCalendar = createCurrentDate();
    public Calendar2 indexCalendar = selectedCalendar;
    public Calendar2 anchorCalendar;
    public CalendarView.o000ooO0_2 calendarSelectListener;
    public CalendarView.OnMonthChangeListener monthChangeListener;
    public CalendarView.OnYearChangeListener yearChangeListener;
    public Object innerListener;

    public int getMinMonth() {
        return minYearMonth;
    }

    public int getMinDay() {
        return minYearDay;
    }

    public Calendar2 createCurrentDate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return date(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public Calendar2 minRangeCalendar() {
        return date(minYear, minYearMonth, minYearDay);
    }

    public Calendar2 maxRangeCalendar() {
        return date(maxYear, maxYearMonth, maxYearDay);
    }

    public Calendar2 todayCalendar() {
        Calendar2 today = createCurrentDate();
        today.currentDay = true;
        today.currentMonth = true;
        return today;
    }

    public void refreshSelection() {
        if (selectedCalendar != null) {
            RouteRequest.setup(selectedCalendar);
        }
    }

    public void updateSelectCalendarScheme() {
        refreshSelection();
    }

    static Calendar2 date(int year, int month, int day) {
        Calendar2 calendar = new Calendar2();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }
}
