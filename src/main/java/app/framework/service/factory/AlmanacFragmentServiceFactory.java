/*
 * Service module that ignores its Context and builds a fresh AlmanacFragmentService each time
 * create is called.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.binding4.AlmanacFragmentService;

public class AlmanacFragmentServiceFactory implements ServiceModule {

    public AlmanacFragmentServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new AlmanacFragmentService();
    }
}
