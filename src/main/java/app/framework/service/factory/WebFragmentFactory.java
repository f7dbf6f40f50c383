/*
 * Service module whose create returns a fresh WebFragment per call, leaving the Context unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.web.view.WebFragment;
import app.framework.service.core.ServiceModule;

public class WebFragmentFactory implements ServiceModule {

    public WebFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new WebFragment();
    }
}
