/*
 * Service module that builds a new ServiceConfig on every create call, leaving the Context unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.binding4.ServiceConfig;

public class ServiceConfigFactory implements ServiceModule {

    public ServiceConfigFactory() {}

    @Override
    public Object create(Context context) {
        return new ServiceConfig();
    }
}
