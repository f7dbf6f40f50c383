/*
 * Service module whose create ignores its Context and returns a fresh TimerFragment per call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.redeem.ui.TimerFragment;

public class TimerFragmentFactory implements ServiceModule {

    public TimerFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new TimerFragment();
    }
}
