/*
 * Service module that returns a new app.forecast.ui ForecastFragment on each create call, ignoring
 * the Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.forecast.ui.ForecastFragment;

public class ForecastFragmentFactory implements ServiceModule {

    public ForecastFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ForecastFragment();
    }
}
