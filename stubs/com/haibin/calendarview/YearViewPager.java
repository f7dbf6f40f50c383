// Stand-in for the calendar widget library's year pager: a plain pager.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class YearViewPager extends ViewPager {
    public boolean oOO0Oo0;

    public YearViewPager(Context context) {
        super(context);
    }

    /** Refreshes the pages. */
    public void oo0oOoOO() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
