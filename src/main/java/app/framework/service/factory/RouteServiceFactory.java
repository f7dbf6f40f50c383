/*
 * Service module whose create returns a fresh app.router.service RouteServiceImpl each call,
 * ignoring the Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.router.service.RouteServiceImpl;
import app.framework.service.core.ServiceModule;

public class RouteServiceFactory implements ServiceModule {

    public RouteServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new RouteServiceImpl();
    }
}
