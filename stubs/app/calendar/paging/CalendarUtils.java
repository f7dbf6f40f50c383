// Stand-in for the calendar widget library's date helpers.
package app.calendar.paging;

public final class CalendarUtils {
    private CalendarUtils() {
    }

    public static int getMonthDaysCount(int year, int month) {
        return java.time.YearMonth.of(year, month).lengthOfMonth();
    }

    public static boolean isCalendarInRange(Calendar2 calendar, CalendarController controller) {
        String key = calendar.toString();
        return key.compareTo(controller.minRangeCalendar().toString()) >= 0
                && key.compareTo(controller.maxRangeCalendar().toString()) <= 0;
    }

    /** The row (0-based) of the calendar's day in its month grid, the week starting on [weekStart] (1 = Sunday). */
    public static int getWeekFromDayInMonth(Calendar2 calendar, int weekStart) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(calendar.year, calendar.month - 1, 1);
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        return (offset + calendar.day - 1) / 7;
    }
}
