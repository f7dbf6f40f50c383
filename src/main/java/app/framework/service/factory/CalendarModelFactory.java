/*
 * Service module that builds a new CalendarModel on every create call, without reading the Context
 * passed in.
 */
package app.framework.service.factory;

import android.content.Context;

import app.calendar.widget.model.CalendarModel;
import app.framework.service.core.ServiceModule;

public class CalendarModelFactory implements ServiceModule {

    public CalendarModelFactory() {}

    @Override
    public Object create(Context context) {
        return new CalendarModel();
    }
}
