/*
 * Service module whose create ignores the Context and returns a fresh ServiceProvider2 on each
 * call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.banner.ServiceProvider2;

public class ServiceProvider2Factory implements ServiceModule {

    public ServiceProvider2Factory() {}

    @Override
    public Object create(Context context) {
        return new ServiceProvider2();
    }
}
