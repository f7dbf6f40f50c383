/*
 * Service module factory that ignores the given Context and returns a new ServiceStub on each
 * call.
 */
package app.service.factory;

import android.content.Context;

import app.cache.service.ServiceStub;
import app.service.di.binding.ServiceModule;

public class ContextServiceModule implements ServiceModule {

    @Override public Object createInstance(Context context) {
        return new ServiceStub();
    }
}
