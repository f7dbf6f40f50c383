// Stand-in for the calendar widget library's month view: the cell size, the paints and the
// drawing hooks that a custom month view fills in. A plain view: it lays out no grid itself.
package app.calendar.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CalendarDecoration extends MonthViewItem {
    protected int cellWidth;
    protected int cellHeight;
    protected float dayBaseline;
    protected final Paint holidayPaint = new Paint();
    protected final Paint outlinePaint = new Paint();
    protected final Paint eventPaint = new Paint();
    protected final Paint lunarPaint = new Paint();
    protected final Paint mSelectedTextPaint = new Paint();
    protected final Paint mSelectedPaint = new Paint();

    public CalendarDecoration(Context context) {
        super(context);
    }

    protected abstract boolean drawSelectionBackground(Canvas canvas, AdInitListener calendarDay, int x, int y, boolean hasScheme);

    protected abstract void updateTextSize();

    protected abstract void drawDayContent(Canvas canvas, AdInitListener calendarDay, int x, int y, boolean hasScheme, boolean isSelected);

    protected abstract void drawDecoration(Canvas canvas, AdInitListener calendarDay, int x, int y);
}
