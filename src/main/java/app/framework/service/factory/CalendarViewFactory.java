/*
 * Service module whose create builds a new CalendarView per call and does not touch the given
 * Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.calendar.widget.view.CalendarView;
import app.framework.service.core.ServiceModule;

public class CalendarViewFactory implements ServiceModule {

    public CalendarViewFactory() {}

    @Override
    public Object create(Context context) {
        return new CalendarView();
    }
}
