// Stand-in for the calendar widget library's month page base: a plain view holding the page's days.
package app.calendar.paging;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MonthViewItem extends View {
    public final List<Calendar2> items = new ArrayList<>();
    public int currentItem = -1;

    public MonthViewItem(Context context) {
        super(context);
    }

    public int indexOf(Calendar2 calendar) {
        return items.indexOf(calendar);
    }

    public int getSelectedIndex(Calendar2 calendar) {
        return indexOf(calendar);
    }

    public void setSelectedCalendar(Calendar2 calendar) {
        currentItem = indexOf(calendar);
    }
}
