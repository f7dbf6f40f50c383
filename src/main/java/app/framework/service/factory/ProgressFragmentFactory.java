/*
 * Service module that returns a new ProgressFragment on each create call, leaving the Context
 * argument unused.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.ui.binding.main.ProgressFragment;

public class ProgressFragmentFactory implements ServiceModule {

    public ProgressFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ProgressFragment();
    }
}
