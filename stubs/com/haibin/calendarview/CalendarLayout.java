// Stand-in for the calendar widget library's layout around the pagers: holds the selected row and week.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public int selectPosition;
    public int selectWeek;

    public CalendarLayout(Context context) {
        super(context);
    }

    public void updateSelectPosition(int position) {
        selectPosition = position;
    }

    public void updateSelectWeek(int week) {
        selectWeek = week;
    }
}
