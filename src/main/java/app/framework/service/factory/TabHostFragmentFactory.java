/*
 * Service module that ignores its Context and returns a new TabHostFragment on every create call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.module.tab.TabHostFragment;

public class TabHostFragmentFactory implements ServiceModule {

    public TabHostFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new TabHostFragment();
    }
}
