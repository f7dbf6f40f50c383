/*
 * Service module that builds a new TabProvider on each create call, ignoring the Context.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.module.tab.TabProvider;

public class TabProviderFactory implements ServiceModule {

    public TabProviderFactory() {}

    @Override
    public Object create(Context context) {
        return new TabProvider();
    }
}
