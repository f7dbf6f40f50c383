// Stand-in for the options of the date/time picker library that the app bundles under app.picker (not served): the options the program sets.
package app.picker.builder;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

import app.feature.event.listener.AdListener;
import app.picker.listener.OnDateSelectListener;
import app.picker.listener.OnTimeSelectListener;

public class Builder {
    public final int mode;
    public Context context;
    public OnTimeSelectListener listener;
    public OnDateSelectListener onSelect;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar selectedDate;
    public boolean isCyclic;
    public int itemTextSize;
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;
    public float lineSpacing;
    public int textColorCenter;
    public int textColorOut;
    public int dividerColor;
    public int bgColor;
    public int submitColor;
    public int cancelColor;
    public int titleColor;
    public boolean isCenterLabel;
    public int visibleCount;
    public ViewGroup decorView;
    public boolean isDialogMode;
    public boolean isCancelOutside;
    public int layoutId;
    public AdListener layoutHolder;
    public boolean[] type;

    public Builder(int mode) {
        this.mode = mode;
    }
}
