// Stand-in for the calendar widget library's month pager: a plain pager holding the shared state,
// the page heights and its neighbours; the code's page listener does the paging work.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import app.calendar.paging.CalendarController;
import app.calendar.paging.MonthPageListener;

public class MonthViewPager extends ViewPager {
    public final CalendarController oo0OO00o;
    public final WeekViewPager oo0o0O0O;
    public final WeekViewPager oO0o0OoO;
    public final CalendarLayout ooOoo0o0;
    /** Heights of the previous, current and next month pages. */
    public int o0OOo0oO;
    public int o0o0OOO;
    public int o000ooO0;
    public boolean o0oOo;
    public boolean oOoOoOO_4;

    public MonthViewPager(Context context, CalendarController controller, WeekViewPager weekPager) {
        super(context);
        oo0OO00o = controller;
        oo0o0O0O = weekPager;
        oO0o0OoO = weekPager;
        ooOoo0o0 = new CalendarLayout(context);
        addOnPageChangeListener(new MonthPageListener(this));
    }

    /** Resizes to the month's page. */
    public void oOoOoOO(int year, int month) {
        o0o0OOO = getHeight();
    }

    /** Refreshes the pages. */
    public void oo0oOoOO() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Redraws the page views. */
    public void oo0OO00o() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }
}
