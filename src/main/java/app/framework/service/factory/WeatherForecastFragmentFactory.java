/*
 * Service module that returns a new app.module.weather ForecastFragment on every create call,
 * without reading the Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.module.weather.ForecastFragment;

public class WeatherForecastFragmentFactory implements ServiceModule {

    public WeatherForecastFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ForecastFragment();
    }
}
