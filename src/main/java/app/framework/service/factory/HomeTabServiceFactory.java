/*
 * Service module whose create builds a new HomeTabService per call, ignoring the Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.tabs2.HomeTabService;
import app.framework.service.core.ServiceModule;

public class HomeTabServiceFactory implements ServiceModule {

    public HomeTabServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new HomeTabService();
    }
}
