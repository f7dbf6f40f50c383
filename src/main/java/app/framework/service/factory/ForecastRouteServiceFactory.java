/*
 * Service module whose create ignores its Context and builds a new app.forecast.ui
 * RouteServiceImpl per call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.forecast.ui.RouteServiceImpl;

public class ForecastRouteServiceFactory implements ServiceModule {

    public ForecastRouteServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new RouteServiceImpl();
    }
}
