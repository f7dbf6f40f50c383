/*
 * Service module whose create builds a fresh WeatherFragment on each call; the Context argument
 * goes unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.cache.service.WeatherFragment;

public class WeatherFragmentFactory implements ServiceModule {

    public WeatherFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new WeatherFragment();
    }
}
