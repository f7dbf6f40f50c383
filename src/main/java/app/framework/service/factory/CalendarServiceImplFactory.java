/*
 * Service module whose create ignores its Context and returns a new CalendarServiceImpl each time
 * it is called.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.calendar.service.CalendarServiceImpl;

public class CalendarServiceImplFactory implements ServiceModule {

    public CalendarServiceImplFactory() {}

    @Override
    public Object create(Context context) {
        return new CalendarServiceImpl();
    }
}
