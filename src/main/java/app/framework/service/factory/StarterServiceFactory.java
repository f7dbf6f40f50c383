/*
 * Service module that returns a new StarterService from every create call; the Context is not
 * used.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.start.service.StarterService;

public class StarterServiceFactory implements ServiceModule {

    public StarterServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new StarterService();
    }
}
