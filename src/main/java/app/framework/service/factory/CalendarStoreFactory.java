/*
 * Service module that returns a fresh CalendarStore from every create call; the Context goes
 * unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.calendar.store.CalendarStore;

public class CalendarStoreFactory implements ServiceModule {

    public CalendarStoreFactory() {}

    @Override
    public Object create(Context context) {
        return new CalendarStore();
    }
}
