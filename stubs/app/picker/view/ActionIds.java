// Stand-in for the date picker view of the date/time picker library that the app bundles under app.picker (not served):
// shows Android's date picker dialog within the builder's range, reports each change to onSelect and the submitted date to the listener.
package app.picker.view;

import android.app.DatePickerDialog;
import android.view.ViewGroup;

import java.util.Calendar;

import app.picker.builder.Builder;

public class ActionIds {
    private final Builder builder;
    private DatePickerDialog dialog;
    private boolean cancelable = true;
    public ViewGroup dialogView;
    public boolean outsideCancel;

    public ActionIds(Builder builder) {
        this.builder = builder;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        Calendar selected = builder.selectedDate != null ? builder.selectedDate : Calendar.getInstance();
        dialog = new DatePickerDialog(builder.context, (view, year, month, day) -> {
            if (builder.listener != null) {
                builder.listener.onTimeSelect(date(year, month, day).getTime(), view);
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) {
            dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        }
        dialog.getDatePicker().setOnDateChangedListener((view, year, month, day) -> {
            if (builder.onSelect != null) {
                builder.onSelect.onDateSelect(date(year, month, day).getTime());
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Puts the picker back on the builder's selected date. */
    public void reset() {
        Calendar selected = builder.selectedDate != null ? builder.selectedDate : Calendar.getInstance();
        if (dialog != null) {
            dialog.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        }
    }

    private Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }
}
