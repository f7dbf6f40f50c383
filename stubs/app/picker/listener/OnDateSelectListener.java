// Stand-in for the selection-changed callback of the date/time picker library that the app bundles under app.picker (not served).
package app.picker.listener;

import java.util.Date;

public interface OnDateSelectListener {
    void onDateSelect(Date date);
}
