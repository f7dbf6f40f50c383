/*
 * Service module whose create returns a fresh CalendarFragment on each call; the Context argument
 * is not used.
 */
package app.framework.service.factory;

import android.content.Context;

import app.calendar.fragment.CalendarFragment;
import app.framework.service.core.ServiceModule;

public class CalendarFragmentFactory implements ServiceModule {

    public CalendarFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new CalendarFragment();
    }
}
