// Stand-in for the calendar widget library's week pager: a plain pager holding the shared state,
// hidden while the month pages show.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import app.calendar.paging.Calendar2;
import app.calendar.paging.CalendarController;

public class WeekViewPager extends ViewPager {
    public final CalendarController oo0OO00o;
    public final CalendarLayout o000ooO0;
    public boolean oOoOoOO_4;
    public boolean o0OOo0oO;
    public Calendar2 selected;

    public WeekViewPager(Context context, CalendarController controller) {
        super(context);
        oo0OO00o = controller;
        o000ooO0 = new CalendarLayout(context);
        setVisibility(GONE);
    }

    /** Refreshes the pages. */
    public void oo0oOoOO() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Shows the week of the selected date. */
    public void oOO0Oo0(Calendar2 calendar, boolean smoothScroll) {
        selected = calendar;
    }
}
