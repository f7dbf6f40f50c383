/*
 * Service module that ignores its Context and returns a new LaunchService on every create call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.feature.launch.LaunchService;
import app.framework.service.core.ServiceModule;

public class LaunchServiceFactory implements ServiceModule {

    public LaunchServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new LaunchService();
    }
}
