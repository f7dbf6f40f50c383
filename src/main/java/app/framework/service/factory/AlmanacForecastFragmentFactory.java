/*
 * Service module whose create ignores the Context and returns a new app.binding4 ForecastFragment
 * on every call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.binding4.ForecastFragment;

public class AlmanacForecastFragmentFactory implements ServiceModule {

    public AlmanacForecastFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ForecastFragment();
    }
}
