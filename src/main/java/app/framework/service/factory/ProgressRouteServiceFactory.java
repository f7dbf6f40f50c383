/*
 * Service module whose create builds a fresh ProgressRouteService on every call and does not read
 * the Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.ui.binding.main.ProgressRouteService;

public class ProgressRouteServiceFactory implements ServiceModule {

    public ProgressRouteServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new ProgressRouteService();
    }
}
