/*
 * Service module that ignores its Context and returns a new WeatherServiceProvider from every
 * create call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.weather.ui.WeatherServiceProvider;

public class WeatherServiceProviderFactory implements ServiceModule {

    public WeatherServiceProviderFactory() {}

    @Override
    public Object create(Context context) {
        return new WeatherServiceProvider();
    }
}
