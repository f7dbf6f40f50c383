// Stand-in for the calendar widget library's inner date-selection listener.
package app.calendar.paging;

public interface DateSelectedDispatcher {
    void onMonthDateSelected(Calendar2 calendar, boolean isClick);

    void onWeekDateSelected(Calendar2 calendar, boolean isClick);
}
