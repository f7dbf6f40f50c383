/*
 * Service module whose create ignores its Context and returns a fresh PickerService per call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.redeem.ui.PickerService;

public class PickerServiceFactory implements ServiceModule {

    public PickerServiceFactory() {}

    @Override
    public Object create(Context context) {
        return new PickerService();
    }
}
