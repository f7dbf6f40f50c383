// Stand-in for the submit callback of the date/time picker library that the app bundles under app.picker (not served).
package app.picker.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
